/*
 * Click handler that closes the book detail screen by calling finish on the DetailBook activity it
 * was built with.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.main.DetailBook;

public final class DetailBookCloseClick implements View.OnClickListener
{
    public final DetailBook book;

    public DetailBookCloseClick(DetailBook book)
    {
        this.book = book;
    }

    @Override
    public final void onClick(View v) { book.finish(); }

}
