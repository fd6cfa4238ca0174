package app;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookshelfTest extends AppTest {
    @Test
    public void shelfListsLoansReturnsOneAndResetsWhenEmpty() throws Exception {
        signIn();
        Main main = launch(Main.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menuBookshelf);
        SubBookshelf shelf = (SubBookshelf) main.bookshelfFragment;
        View view = shelf.requireView();
        view.findViewById(R.id.noticeClose).performClick();
        assertEquals(View.GONE, shelf.noticeLayout.getVisibility());
        RecyclerView list = view.findViewById(R.id.list);
        await(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.returnButton).performClick();
        assertEquals(View.VISIBLE, shelf.loadingLayout.getVisibility());
        await(() -> shelf.items.size() == 2 && shelf.loadingLayout.getVisibility() == View.GONE);
        assertEquals("Book returned", ShadowToast.getTextOfLatestToast());
        assertEquals("3", shelf.items.get(1).get("id_pinjam"));
        api.loans.clear();
        view.findViewById(R.id.reset).performClick();
        await(() -> shelf.placeholderLayout.getVisibility() == View.VISIBLE && shelf.items.isEmpty());
        view.findViewById(R.id.showList).performClick();
        assertEquals(View.VISIBLE, shelf.swipeRefresh.getVisibility());
    }
}
