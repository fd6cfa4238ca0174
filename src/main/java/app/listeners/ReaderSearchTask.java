/*
 * Searches the Reader's open PDF for searchKeyword off the UI thread, then jumps to the hit. A
 * pageDirection of 0 checks only the current page. Any other value steps in that direction from
 * the page after the last hit, or from the current page when there is none, until a page has
 * matches, the document edge is reached or searchThread is interrupted. The result is left in
 * reader.searchInfo and applied on the UI thread.
 */
package app.listeners;

import android.graphics.RectF;
import android.util.Log;

import com.epapyrus.plugpdf.core.PDFDocument;
import com.epapyrus.plugpdf.core.PropertyManager;
import com.epapyrus.plugpdf.core.Register;
import com.epapyrus.plugpdf.core.SearchInfo;
import com.epapyrus.plugpdf.core.viewer.BasePlugPDFDisplay;
import com.google.android.material.snackbar.Snackbar;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Reader;

public final class ReaderSearchTask implements Runnable {
    public final Reader reader;
    /**
     * Added to the page index at each step; 0 means only the current page is searched.
     */
    public final int pageDirection;
    public final PDFDocument document;

    public ReaderSearchTask(Reader reader, int pageDirection, PDFDocument document) {
        this.reader = reader;
        this.pageDirection = pageDirection;
        this.document = document;
    }

    @Override
    public final void run() {
        if (pageDirection != 0) {
            int i;
            if (Register.getSearchInfo() == null) {
                i = reader.readerView.getPageIdx();
            } else {
                // Starting one page past the last hit avoids finding the same page again; for
                // example, a hit on page 4 with direction 1 starts at page 5.
                i = Register.getSearchInfo().getPageIdx() + pageDirection;
            }
            // Walks page by page in the given direction until a match is found or the thread is interrupted.
            for (; i >= 0 && i < document.getPageCount() && !reader.searchThread.isInterrupted(); i += pageDirection) {
                // Whether unaccented matches count is decided by PropertyManager.
                RectF[] searchRect = document.getSearchPage(i, reader.searchKeyword,
                        PropertyManager.isIncludeUnAccentSearchResults());
                if (searchRect != null && searchRect.length > 0) {
                    reader.searchInfo = new SearchInfo(reader.searchKeyword, i, searchRect, document.getFilePath());
                    break;
                }
            }
        } else {
            int i = reader.readerView.getPageIdx();
            RectF[] searchRect = document.getSearchPage(i, reader.searchKeyword,
                    PropertyManager.isIncludeUnAccentSearchResults());
            if (searchRect != null && searchRect.length > 0) {
                reader.searchInfo = new SearchInfo(reader.searchKeyword, i, searchRect, document.getFilePath());
            }
        }
        // View changes must happen on the UI thread, so the result is posted back there and the
        // progress dialog is closed in both outcomes.
        reader.runOnUiThread(() -> {
            reader.progressDialog.dismiss();
            if (reader.searchInfo != null) {
                // Thumbnail mode is left for horizontal paging before going to the hit page.
                if (reader.readerView.getPageDisplayMode() == BasePlugPDFDisplay.PageDisplayMode.THUMBNAIL) {
                    reader.readerView.setPageDisplayMode(BasePlugPDFDisplay.PageDisplayMode.HORIZONTAL);
                }
                reader.readerView.getPlugPDFDisplay().goToPage(reader.searchInfo.getPageIdx());
                // Registering the result makes it the starting point for the next directional
                // search, as read above.
                Register.setSearchInfo(reader.searchInfo);
                reader.readerView.getPlugPDFDisplay().setupPageViews();
                if (PropertyManager.isEnableResetZoomAfterSearching()) {
                    reader.readerView.setFitType(BasePlugPDFDisplay.FitType.MINIMUM);
                }
            } else {
                Log.d("[APP]", "NOT FOUND");
                Snackbar.make(reader.rootLayout, reader.getString(R.string.not_found), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
