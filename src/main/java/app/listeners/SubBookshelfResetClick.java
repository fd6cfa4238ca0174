/*
 * Click handler that reloads the SubBookshelf from page 1, emptying items and notifying the
 * adapter first so the old rows disappear before loadData runs.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.main.SubBookshelf;

public final class SubBookshelfResetClick implements View.OnClickListener
{
    public final SubBookshelf bookshelf;

    public SubBookshelfResetClick(SubBookshelf bookshelf)
    {
        this.bookshelf = bookshelf;
    }

    @Override
    public final void onClick(View v)
    {
        bookshelf.page = 1;
        bookshelf.items.clear();
        bookshelf.adapter.notifyDataSetChanged();
        bookshelf.loadData();
    }
}
