/*
 * Sends a return request for the bookshelf item at the tapped position, posting its id_pinjam and
 * letting BookshelfReturnResultListener handle the reply.
 */
package app.listeners;

import android.view.View;

import app.adapters.BookshelfAdapter;
import app.util.ErrorLog;

import id.kubuku.kbk3795af5.main.SubBookshelf;

import okhttp3.FormBody;

public final class SubBookshelfReturnListener implements BookshelfAdapter.ViewHolder.OnReturnListener
{
    public final SubBookshelf bookshelf;

    public SubBookshelfReturnListener(SubBookshelf bookshelf)
    {
        this.bookshelf = bookshelf;
    }

    @Override
    public final void onItemReturn(int position)
    {
        try
        {
            String idPinjam = bookshelf.items.get(position).get("id_pinjam");
            FormBody requestBody = new FormBody.Builder().add("id_pinjam", idPinjam).build();

            // The list is hidden behind the loading view while the request runs. A position
            // outside items throws before this point and is only logged through ErrorLog.
            bookshelf.swipeRefresh.setVisibility(View.GONE);
            bookshelf.loadingLayout.setVisibility(View.VISIBLE);
            bookshelf.session.post("https://books.example/api/wl/returnPinjam", requestBody, new BookshelfReturnResultListener(bookshelf), null);
        } catch (Exception e)
        {
            ErrorLog.log(e, "[APP]");
        }
    }
}
