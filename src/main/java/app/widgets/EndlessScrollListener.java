/*
 * Calls onLoadMore when a downward scroll brings the last visible row within visibleThreshold of
 * the end. With threshold 2 and 10 items it fires once row 8 shows (8 + 2 >= 10). It fires again
 * on every further downward scroll event, so subclasses have to ignore repeats.
 */
package app.widgets;

import androidx.recyclerview.widget.*;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
	private final int visibleThreshold;
	private final LinearLayoutManager layoutManager;

	public EndlessScrollListener(int visibleThreshold, LinearLayoutManager layoutManager) {
		this.visibleThreshold = visibleThreshold;
		this.layoutManager = layoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if (dy > 0 && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.getItemCount()) onLoadMore();
	}

	public abstract void onLoadMore();
}
