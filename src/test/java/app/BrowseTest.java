/*
 * Signed-in screen tests against the local API, covering related books, paged category lists, news
 * detail and the bookshelf tab. Each one is driven by clicks, scrolls or direct listener calls and
 * checked through the activities' public fields.
 */
package app;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DetailCategoryRefreshListener;

import com.google.android.material.navigation.NavigationBarView;
import com.squareup.picasso.PicassoProvider;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {
	@Before
	public void signInFirst() { signIn(); }

	@Test
	public void relatedBooksAreListedOrTheSectionHidden() throws Exception {
		DetailBook book = launch(DetailBook.class, "id_konten", "1");
		// Content 1 has ten related books, and the first is Book 2.
		await(() -> book.bookList.size() == 10 && book.bookList.get(0).get("judul").equals("Book 2"));
		DetailBook lonely = launch(DetailBook.class, "id_konten", "31");
		// Content 31 has none, so the whole section is expected to hide.
		await(() -> lonely.bookListLayout.getVisibility() == View.GONE);
		lonely.findViewById(R.id.close).performClick();
		assertTrue(lonely.isFinishing());
	}

	@Test
	public void categoryPagesWhileScrollingUpToTotalAndRefreshStartsAgain() throws Exception {
		DetailCategory category = launch(DetailCategory.class, "id_kategori", "1");
		// Each round waits for the expected count with no request in flight, then scrolls to the
		// end. Sizes 10, 20, 25, 25 mean pages of ten stop at a total of 25. The repeated 25
		// checks that no fourth page is requested.
		for (int loaded : new int[]{10, 20, 25, 25}) {
			await(() -> category.items.size() == loaded && !category.isLoading);
			((RecyclerView) category.findViewById(R.id.list)).scrollBy(0, 10000);
		}
		// Three pages were loaded, so page stays at 3.
		assertEquals(3, category.page);
		new DetailCategoryRefreshListener(category).onRefresh();
		// A refresh goes back to page 1 with only its ten rows.
		await(() -> category.items.size() == 10 && category.page == 1);
	}

	@Test
	public void newsIsShownWithItsHeaderOrTheMessage() throws Exception {
		// Registers Picasso's provider so Picasso can initialise under Robolectric.
		Robolectric.setupContentProvider(PicassoProvider.class, "id.kubuku.kbk3795af5.com.squareup.picasso");
		NewsDetail news = launch(NewsDetail.class, "id", "1");
		// This passes once the header bitmap is loaded and sized to the view's width.
		await(() -> news.headerImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) news.headerImage.getDrawable()).getBitmap().getWidth() == news.headerImage.getWidth());
		assertEquals("Open late", news.titleText.getText().toString());
		assertEquals("Open until 9 pm", news.contentText.getText().toString().trim());
		NewsDetail unknown = launch(NewsDetail.class, "id", "9");
		await(() -> "News not found".equals(ShadowToast.getTextOfLatestToast()));
		// An unknown id only toasts, and the title stays empty.
		assertEquals("", unknown.titleText.getText().toString());
	}

	@Test
	public void shelfListsLoansReturnsOneAndResetsWhenEmpty() throws Exception {
		Main main = launch(Main.class);
		((NavigationBarView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
		SubBookshelf shelf = (SubBookshelf) main.bookshelfFragment;
		View view = shelf.requireView();
		view.findViewById(R.id.noticeClose).performClick();
		assertEquals(View.GONE, shelf.noticeLayout.getVisibility());
		RecyclerView list = view.findViewById(R.id.list);
		await(() -> list.getChildCount() == 3);
		// Returning the middle of three loans shows the loading view at once. The shelf then
		// reloads with two loans, and the former third becomes the second.
		list.getChildAt(1).findViewById(R.id.returnButton).performClick();
		assertEquals(View.VISIBLE, shelf.loadingLayout.getVisibility());
		await(() -> shelf.items.size() == 2 && shelf.loadingLayout.getVisibility() == View.GONE);
		assertEquals("Book returned", ShadowToast.getTextOfLatestToast());
		assertEquals("3", shelf.items.get(1).get("id_pinjam"));
		// With no loans left on the server, reset has to show the placeholder and an empty list.
		api.loans.clear();
		view.findViewById(R.id.reset).performClick();
		await(() -> shelf.placeholderLayout.getVisibility() == View.VISIBLE && shelf.items.isEmpty());
		view.findViewById(R.id.showList).performClick();
		assertEquals(View.VISIBLE, shelf.swipeRefresh.getVisibility());
	}
}
