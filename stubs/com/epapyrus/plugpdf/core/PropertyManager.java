/* Stand-in for the PDF viewer SDK's search settings. */
package com.epapyrus.plugpdf.core;

public class PropertyManager {
	public static boolean isIncludeUnAccentSearchResults() { return false; }

	public static boolean isEnableResetZoomAfterSearching() { return true; }
}
