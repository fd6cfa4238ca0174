/*
 * Bookshelf tab: a fragment listing the user's loans page by page. Rows have return buttons
 * because the adapter gets a return listener. The session and views are created in onCreateView,
 * and loadData relies on them. The public fields let the click, refresh and return listeners
 * change the page, the items and which layout is visible.
 */
package id.kubuku.kbk3795af5.main;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BookshelfAdapter;
import app.listeners.*;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.*;

import java.util.*;

import org.json.*;

public class SubBookshelf extends Fragment {
	public ApiSession session;
	public final List<HashMap<String, String>> items = new ArrayList<>();
	/**
	 * The adapter is built when the field is initialised, so it shares items with loadData from
	 * the start.
	 */
	public final BookshelfAdapter adapter = new BookshelfAdapter(items, new SubBookshelfReturnListener(this));
	public int page = 1;
	public SwipeRefreshLayout swipeRefresh;
	public View noticeLayout, placeholderLayout, loadingLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bookshelf, container, false);
		session = new ApiSession(requireContext());
		noticeLayout = view.findViewById(R.id.noticeLayout);
		placeholderLayout = view.findViewById(R.id.placeholderLayout);
		loadingLayout = view.findViewById(R.id.loadingLayout);
		swipeRefresh = view.findViewById(R.id.swipeRefresh);
		swipeRefresh.setOnRefreshListener(new SubBookshelfRefreshListener(this));
		view.findViewById(R.id.noticeClose).setOnClickListener(new SubBookshelfHideClick(this));
		view.findViewById(R.id.reset).setOnClickListener(new SubBookshelfResetClick(this));
		view.findViewById(R.id.showList).setOnClickListener(new SubBookshelfShowSearchClick(this));
		((RecyclerView) view.findViewById(R.id.list)).setAdapter(adapter);
		loadData();
		return view;
	}

	public void loadData() {
		session.get("https://books.example/api/wl/bookshelf?page=" + page, new ApiSession.ApiCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				try {
					// Rows are added to whatever is already in items, so a reload starts from an
					// empty list only if the caller clears it first.
					if (response.getInt("code") == 200) new Utils().appendJsonArray(items, response.getJSONArray("data"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This runs whatever the code, so a failed page still updates the empty-state
				// views.
				adapter.notifyDataSetChanged();
				// An empty shelf shows the placeholder instead of the list; for example, this
				// happens once every loan has been returned.
				placeholderLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
				swipeRefresh.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
			}

			// Request failures leave the screen as it was.
			@Override
			public void onError(JSONObject response) { }
		}, null);
	}
}
