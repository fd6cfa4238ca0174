/* Stand-in for the PDF viewer SDK's register: the last search result shown. */
package com.epapyrus.plugpdf.core;

public class Register {
	private static SearchInfo searchInfo;

	public static SearchInfo getSearchInfo() { return searchInfo; }

	public static void setSearchInfo(SearchInfo info) { searchInfo = info; }
}
