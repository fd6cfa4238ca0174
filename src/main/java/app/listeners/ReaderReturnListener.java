/*
 * Acts on the Reader's return confirmation dialog. Dismissing does nothing, while confirming
 * either returns a borrowed book to the server or simply closes the reader.
 */
package app.listeners;

import android.view.View;

import app.dialogs.ConfirmDialog;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Reader;

import okhttp3.FormBody;

public final class ReaderReturnListener implements ConfirmDialog.Listener
{
    public final Reader reader;

    public ReaderReturnListener(Reader reader)
    {
        this.reader = reader;
    }

    @Override
    public final void onDismiss() { }

    @Override
    public final void onNavigateBack()
    {
        if (reader.isBorrowed)
        {
            // readingActive is cleared first so ReaderStatusTimer stops reporting, and the loading
            // view replaces the content while the request runs.
            reader.readingActive = false;
            reader.loadingLayout.setVisibility(View.VISIBLE);
            reader.contentLayout.setVisibility(View.GONE);
            reader.loadingText.setText(reader.getString(R.string.returning_book));
            FormBody.Builder requestBuilder = new FormBody.Builder();
            requestBuilder.add("id_konten", reader.contentId);
            requestBuilder.add("id_baca", reader.readId);
            // The current page index goes with the return, and BookReturnListener handles the
            // reply.
            requestBuilder.add("page_index", String.valueOf(reader.readerView.getPageIdx()));
            FormBody requestBody = requestBuilder.build();

            reader.session.post("https://books.example/api/wl/bookReturn", requestBody, new BookReturnListener(reader), null);
        } else
        {
            reader.finish();
        }
    }
}
