/*
 * Click handler that dismisses the SubBookshelf notice by hiding noticeLayout with GONE, so it
 * takes no space in the layout.
 */
package app.listeners;

import android.view.View;

import id.kubuku.kbk3795af5.main.SubBookshelf;

public final class SubBookshelfHideClick implements View.OnClickListener
{
    public final SubBookshelf bookshelf;

    public SubBookshelfHideClick(SubBookshelf bookshelf)
    {
        this.bookshelf = bookshelf;
    }

    @Override
    public final void onClick(View view) { bookshelf.noticeLayout.setVisibility(View.GONE); }

}
