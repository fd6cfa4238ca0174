/*
 * Reader tests on a borrowed copy of book.pdf, with content id 1 and read id 9. They cover search
 * across pages, note sending, and how the status and session timers stop when the book is left.
 * Each test first clears the PDF library's stored search info.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.epapyrus.plugpdf.core.Register;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Reader;

import java.time.Duration;
import java.util.List;

import org.junit.*;
import org.robolectric.shadows.*;

/** book.pdf: "Chapter one", "By the river", "Back to the river". */
public class ReaderTest extends AppTest {
	private Reader reader;

	@Before
	public void openBorrowedBook() {
		signIn();
		Register.setSearchInfo(null);
		reader = launch(Reader.class, "path", "src/test/resources/book.pdf", "id_konten", "1", "id_baca", "9", "borrowed", true);
	}

	private void enter(int field, String text, int button) {
		((EditText) reader.findViewById(field)).setText(text);
		reader.findViewById(button).performClick();
	}

	private void search(String keyword, int button, Integer foundOn) throws InterruptedException {
		enter(R.id.searchField, keyword, button);
		await(() -> !reader.progressDialog.isShowing());
		// foundOn is null when the search has to find nothing.
		assertEquals(foundOn, reader.searchInfo == null ? null : reader.searchInfo.getPageIdx());
	}

	@Test
	public void searchFindsThisPageTheNextHitOrNothing() throws Exception {
		// Page 0 has no "river", so a current-page search misses, while the two next searches
		// reach pages 1 and 2.
		search("river", R.id.searchPage, null);
		search("river", R.id.searchNext, 1);
		search("river", R.id.searchNext, 2);
		// A miss leaves the view on the page of the last hit.
		search("ocean", R.id.searchPrevious, null);
		assertEquals(2, reader.readerView.getPageIdx());
	}

	@Test
	public void annotationIsSentOrRefusedWhenEmpty() throws Exception {
		enter(R.id.annotationField, "Lovely", R.id.sendAnnotation);
		await(() -> "Note sent".equals(ShadowToast.getTextOfLatestToast()));
		// The server records content id, then @ and the page index, then the note.
		assertEquals(List.of("1@0: Lovely"), api.annotations);
		// A blank note is refused with its own message.
		enter(R.id.annotationField, " ", R.id.sendAnnotation);
		await(() -> "The note is empty".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void leavingReturnsTheBookAndStopsTheStatusLoop() throws Exception {
		// After 60 fake seconds exactly one status has been sent: read id 9 with status 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		await(() -> api.readStatuses.equals(List.of("9=1")));
		reader.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> reader.isFinishing() && api.loans.size() == 2);
		// Two more minutes add no status, which shows the status timer was stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		Thread.sleep(200);
		assertEquals(List.of("9=1"), api.readStatuses);
	}

	@Test
	public void sessionEndsAfterThirtyMinutes() throws Exception {
		// After 30 minutes the session ends by itself, the book is returned, and status 0 is sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		await(() -> reader.isFinishing() && api.loans.size() == 2);
		assertTrue(api.readStatuses.contains("9=0"));
	}
}
