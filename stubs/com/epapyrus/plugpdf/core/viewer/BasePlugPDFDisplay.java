/* Stand-in for the PDF viewer SDK's page display: it shows the page number; no renderer. */
package com.epapyrus.plugpdf.core.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.epapyrus.plugpdf.core.PDFDocument;

public class BasePlugPDFDisplay extends TextView {
	public enum PageDisplayMode { HORIZONTAL, THUMBNAIL }

	public enum FitType { MINIMUM }

	PDFDocument document;
	int pageIdx;

	BasePlugPDFDisplay(Context context, AttributeSet attrs) { super(context, attrs); }

	public void goToPage(int pageIdx) { this.pageIdx = pageIdx; }

	public void setupPageViews() { setText("Page " + (pageIdx + 1) + " of " + document.getPageCount()); }
}
