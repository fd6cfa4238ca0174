/*
 * Receives the book list response for a DetailBook screen. It either appends the returned items to
 * the shared bookList and refreshes bookAdapter, or hides the list section when the server reports
 * no items.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.main.DetailBook;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;

public final class DetailBookDataListener implements ApiSession.ApiCallback
{
    public final DetailBook book;

    public DetailBookDataListener(DetailBook book)
    {
        this.book = book;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            if (response.getInt("code") == 200)
            {
                // A zero total hides bookListLayout instead of showing an empty list, and a
                // non-200 code changes nothing on screen.
                if (response.getInt("total") > 0)
                {
                    book.utils.appendJsonArray(book.bookList, response.getJSONArray("data"));
                    book.bookAdapter.notifyDataSetChanged();
                } else
                {
                    book.bookListLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(JSONObject response) { }
}
