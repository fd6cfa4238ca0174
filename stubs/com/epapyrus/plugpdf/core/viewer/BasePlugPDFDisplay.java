/* Stand-in for the PDF viewer SDK's page display: it keeps the page and shows its number; no renderer. */
package com.epapyrus.plugpdf.core.viewer;

public class BasePlugPDFDisplay {
    public enum PageDisplayMode { HORIZONTAL, THUMBNAIL }

    public enum FitType { MINIMUM }

    private final ReaderView view;
    int pageIdx;

    BasePlugPDFDisplay(ReaderView view) { this.view = view; }

    public void goToPage(int pageIdx) { this.pageIdx = pageIdx; }

    public void setupPageViews() { view.setText("Page " + (pageIdx + 1) + " of " + view.document.getPageCount()); }
}
