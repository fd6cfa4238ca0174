/*
 * Pages a DetailCategory list as the user nears its end, asking for the next page through
 * loadData.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.widgets.EndlessScrollListener;

import id.kubuku.kbk3795af5.main.DetailCategory;

public final class DetailCategoryScrollListener extends EndlessScrollListener
{
    public final DetailCategory category;

    public DetailCategoryScrollListener(DetailCategory category, int visibleThreshold, LinearLayoutManager layoutManager)
    {
        super(visibleThreshold, layoutManager);
        this.category = category;
    }

    @Override
    public final void onLoadMore()
    {
        // Skips the request when every item is already loaded or a load is in flight; for example,
        // loadedItems 20 of totalItems 20 stops paging.
        if (category.loadedItems < category.totalItems && !category.isLoading)
        {
            category.page++;
            category.loadData();
        }
    }
}
