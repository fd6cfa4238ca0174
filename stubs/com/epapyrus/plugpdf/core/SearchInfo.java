/*
 * Stand-in for the PDF viewer SDK's search result: the keyword, its page, the matches and the file.
 */
package com.epapyrus.plugpdf.core;

import android.graphics.RectF;

public class SearchInfo {
    public final String keyword, filePath;
    public final RectF[] rects;
    private final int pageIdx;

    public SearchInfo(String keyword, int pageIdx, RectF[] rects, String filePath) {
        this.keyword = keyword;
        this.pageIdx = pageIdx;
        this.rects = rects;
        this.filePath = filePath;
    }

    public int getPageIdx() { return pageIdx; }
}
