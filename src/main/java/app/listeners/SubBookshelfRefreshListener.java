/*
 * On pull-to-refresh, empties the SubBookshelf list, resets it to page 1 and requests the data
 * again.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.kubuku.kbk3795af5.main.SubBookshelf;

public final class SubBookshelfRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final SubBookshelf bookshelf;

    public SubBookshelfRefreshListener(SubBookshelf bookshelf)
    {
        this.bookshelf = bookshelf;
    }

    @Override
    public final void onRefresh()
    {
        bookshelf.swipeRefresh.setRefreshing(false);
        bookshelf.items.clear();
        // Notifying right after clearing keeps the adapter in step with the emptied items before
        // loadData refills them.
        bookshelf.adapter.notifyDataSetChanged();
        bookshelf.page = 1;
        bookshelf.loadData();
    }
}
