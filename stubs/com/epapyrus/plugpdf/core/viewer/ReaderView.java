/* Stand-in for the PDF viewer SDK's reader view. */
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.util.AttributeSet;

import com.epapyrus.plugpdf.core.PDFDocument;

public class ReaderView extends BasePlugPDFDisplay {
	private PageDisplayMode pageDisplayMode = PageDisplayMode.HORIZONTAL;
	FitType fitType;

	public ReaderView(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setDocument(PDFDocument document) {
		this.document = document;
		setupPageViews();
	}

	public int getPageIdx() { return pageIdx; }

	public BasePlugPDFDisplay getPlugPDFDisplay() { return this; }

	public PageDisplayMode getPageDisplayMode() { return pageDisplayMode; }

	public void setPageDisplayMode(PageDisplayMode mode) { pageDisplayMode = mode; }

	public void setFitType(FitType fitType) { this.fitType = fitType; }
}
