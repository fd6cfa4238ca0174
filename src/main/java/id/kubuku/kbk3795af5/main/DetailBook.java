/*
 * Screen listing the books related to the content id passed in the intent. It uses a read-only
 * shelf adapter: the listener is null, so rows have no return buttons. loadDetail empties the
 * shared list, redraws it empty, then requests the related books. The public fields are what the
 * refresh, close and data listener classes reach into.
 */
package id.kubuku.kbk3795af5.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.BookshelfAdapter;
import app.listeners.*;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.*;

import java.util.*;

public class DetailBook extends AppCompatActivity {
	public final Utils utils = new Utils();
	public final List<HashMap<String, String>> bookList = new ArrayList<>();
	public final BookshelfAdapter bookAdapter = new BookshelfAdapter(bookList, null);
	public View bookListLayout;
	public SwipeRefreshLayout swipeRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_book);
		swipeRefresh = findViewById(R.id.swipeRefresh);
		swipeRefresh.setOnRefreshListener(new DetailBookRefreshListener(this));
		findViewById(R.id.close).setOnClickListener(new DetailBookCloseClick(this));
		bookListLayout = findViewById(R.id.bookListLayout);
		((RecyclerView) findViewById(R.id.list)).setAdapter(bookAdapter);
		loadDetail();
	}

	public void loadDetail() {
		// Clearing and notifying first keeps the adapter in step with the emptied list while the
		// response is pending.
		bookList.clear();
		bookAdapter.notifyDataSetChanged();
		new ApiSession(this).get("https://books.example/api/wl/relatedBook?id_konten=" + getIntent().getStringExtra("id_konten"),
				new DetailBookDataListener(this), null);
	}
}
