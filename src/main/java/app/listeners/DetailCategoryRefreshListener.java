/*
 * On pull-to-refresh, resets a DetailCategory's paging state and loads the first page again.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.kubuku.kbk3795af5.main.DetailCategory;

public final class DetailCategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final DetailCategory category;

    public DetailCategoryRefreshListener(DetailCategory category)
    {
        this.category = category;
    }

    @Override
    public final void onRefresh()
    {
        category.swipeRefresh.setRefreshing(false);
        // Clearing items and zeroing both counters before loadData makes the next response fill
        // from page 1. The adapter check covers a refresh that comes before the list was set up.
        category.items.clear();
        category.totalItems = 0;
        category.loadedItems = 0;
        category.page = 1;
        if (category.adapter != null) category.adapter.notifyDataSetChanged();
        category.loadData();
    }
}
