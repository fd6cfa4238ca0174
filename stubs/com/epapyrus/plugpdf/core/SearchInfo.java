/* Stand-in for the PDF viewer SDK's search result. */
package com.epapyrus.plugpdf.core;

import android.graphics.RectF;

public class SearchInfo {
	private final int pageIdx;

	public SearchInfo(String keyword, int pageIdx, RectF[] rects, String filePath) { this.pageIdx = pageIdx; }

	public int getPageIdx() { return pageIdx; }
}
