/*
 * Click handler that swaps the SubBookshelf placeholder for the list: swipeRefresh becomes visible
 * and placeholderLayout is removed from the layout with GONE.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.main.SubBookshelf;

public final class SubBookshelfShowSearchClick implements View.OnClickListener
{
    public final SubBookshelf bookshelf;

    public SubBookshelfShowSearchClick(SubBookshelf bookshelf)
    {
        this.bookshelf = bookshelf;
    }

    @Override
    public final void onClick(View view)
    {
        bookshelf.swipeRefresh.setVisibility(View.VISIBLE);
        bookshelf.placeholderLayout.setVisibility(View.GONE);
    }
}
