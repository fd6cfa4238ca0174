package app;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DetailCategoryRefreshListener;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;

import org.junit.Test;

public class BooksTest extends AppTest {
    @Test
    public void relatedBooksAreListedOrTheSectionHidden() throws Exception {
        signIn();
        DetailBook book = launch(DetailBook.class, "id_konten", "1");
        await(() -> book.bookList.size() == 10 && book.bookList.get(0).get("judul").equals("Book 2"));
        DetailBook lonely = launch(DetailBook.class, "id_konten", "31");
        await(() -> lonely.bookListLayout.getVisibility() == View.GONE);
        lonely.findViewById(R.id.close).performClick();
        assertTrue(lonely.isFinishing());
    }

    @Test
    public void categoryPagesWhileScrollingUpToTotalAndRefreshStartsAgain() throws Exception {
        signIn();
        DetailCategory category = launch(DetailCategory.class, "id_kategori", "1");
        for (int loaded : new int[]{10, 20, 25, 25}) {
            await(() -> category.items.size() == loaded && !category.isLoading);
            ((RecyclerView) category.findViewById(R.id.list)).scrollBy(0, 10000);
        }
        assertEquals(3, category.page);
        new DetailCategoryRefreshListener(category).onRefresh();
        await(() -> category.items.size() == 10 && category.page == 1);
    }
}
