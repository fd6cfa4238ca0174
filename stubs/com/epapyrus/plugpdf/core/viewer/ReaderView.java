/* Stand-in for the PDF viewer SDK's reader view: a text view holding the document, its display, mode and fit. */
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.epapyrus.plugpdf.core.PDFDocument;

public class ReaderView extends TextView {
    private final BasePlugPDFDisplay display = new BasePlugPDFDisplay(this);
    private BasePlugPDFDisplay.PageDisplayMode pageDisplayMode = BasePlugPDFDisplay.PageDisplayMode.HORIZONTAL;
    BasePlugPDFDisplay.FitType fitType;
    PDFDocument document;

    public ReaderView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDocument(PDFDocument document) {
        this.document = document;
        display.setupPageViews();
    }

    public int getPageIdx() { return display.pageIdx; }

    public BasePlugPDFDisplay getPlugPDFDisplay() { return display; }

    public BasePlugPDFDisplay.PageDisplayMode getPageDisplayMode() { return pageDisplayMode; }

    public void setPageDisplayMode(BasePlugPDFDisplay.PageDisplayMode mode) { pageDisplayMode = mode; }

    public void setFitType(BasePlugPDFDisplay.FitType fitType) { this.fitType = fitType; }
}
