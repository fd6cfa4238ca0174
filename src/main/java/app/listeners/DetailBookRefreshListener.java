/*
 * Handles a pull-to-refresh on DetailBook by reloading its detail through loadDetail.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.kubuku.kbk3795af5.main.DetailBook;

public final class DetailBookRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final DetailBook book;

    public DetailBookRefreshListener(DetailBook book)
    {
        this.book = book;
    }

    @Override
    public final void onRefresh()
    {
        // The spinner is turned off at once, so the gesture shows no progress while loadDetail
        // runs.
        book.swipeRefresh.setRefreshing(false);
        book.loadDetail();
    }
}
