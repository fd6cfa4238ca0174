/* Stand-in for the PDF viewer SDK's register of the last search result. */
package com.epapyrus.plugpdf.core;

public class Register {
	private static SearchInfo searchInfo;

	public static SearchInfo getSearchInfo() { return searchInfo; }

	public static void setSearchInfo(SearchInfo info) { searchInfo = info; }
}
