/*
 * Paged list of one category's books, with the category id taken from the intent. loadData
 * requests the current page, appends its rows to items, and records the server's total and the
 * loaded count. isLoading is true only while a request is in flight, and the scroll and refresh
 * listeners can read it along with page.
 */
package id.kubuku.kbk3795af5.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BookshelfAdapter;
import app.listeners.*;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.*;

import java.util.*;

import org.json.*;

public class DetailCategory extends AppCompatActivity {
	public SwipeRefreshLayout swipeRefresh;
	public final List<HashMap<String, String>> items = new ArrayList<>();
	public BookshelfAdapter adapter;
	public int page = 1, totalItems, loadedItems;
	public boolean isLoading;
	private RecyclerView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_category);
		swipeRefresh = findViewById(R.id.swipeRefresh);
		swipeRefresh.setOnRefreshListener(new DetailCategoryRefreshListener(this));
		list = findViewById(R.id.list);
		// The 2 is the distance from the end, in rows, that is handed to the scroll listener.
		list.addOnScrollListener(new DetailCategoryScrollListener(this, 2, (LinearLayoutManager) list.getLayoutManager()));
		loadData();
	}

	public void loadData() {
		isLoading = true;
		String url = "https://books.example/api/wl/category?id_kategori=" + getIntent().getStringExtra("id_kategori") + "&page=" + page;
		new ApiSession(this).get(url, new ApiSession.ApiCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				isLoading = false;
				try {
					// A non-200 code leaves items, the counts and the adapter untouched, although
					// isLoading is already cleared.
					if (response.getInt("code") != 200) return;
					totalItems = response.getInt("total");
					new Utils().appendJsonArray(items, response.getJSONArray("data"));
					loadedItems = items.size();
					// The adapter is created on the first successful page, so the list has none
					// until then. Later pages only notify.
					if (adapter == null) list.setAdapter(adapter = new BookshelfAdapter(items, null));
					else adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(JSONObject response) { isLoading = false; }
		}, null);
	}
}
