/*
 * Reader activity for a PDF whose file path, content id, read id and loan flag come from the
 * intent. It runs in-document search on a background thread, sends notes for the current page, and
 * starts two countdown timers when it opens. Leaving through the back-button dialog or through
 * endReadingSession goes through the same return handler. The public fields are the shared state
 * that its listener, timer and search task classes read and write.
 */
package id.kubuku.kbk3795af5.main;

import android.app.ProgressDialog;
import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ConfirmDialog;
import app.listeners.*;

import com.epapyrus.plugpdf.core.*;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.io.IOException;

import okhttp3.FormBody;

public class Reader extends AppCompatActivity {
	public Context context = this;
	public ApiSession session;
	public View rootLayout, loadingLayout, contentLayout;
	public ReaderView readerView;
	public TextView loadingText;
	public String contentId, readId, pendingAnnotation, searchKeyword;
	public boolean isBorrowed, readingActive;
	public int readStatus;
	public CountDownTimer readStatusTimer, sessionTimer;
	public Thread searchThread;
	public SearchInfo searchInfo;
	public ProgressDialog progressDialog;
	private PDFDocument document;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader);
		Intent intent = getIntent();
		try {
			document = new PDFDocument(intent.getStringExtra("path"));
		} catch (IOException e) {
			e.printStackTrace();
			// A file that cannot be opened ends the activity before any view, session or timer is
			// set up.
			finish();
			return;
		}
		session = new ApiSession(this);
		rootLayout = findViewById(R.id.rootLayout);
		loadingLayout = findViewById(R.id.loadingLayout);
		contentLayout = findViewById(R.id.contentLayout);
		loadingText = findViewById(R.id.loadingText);
		readerView = findViewById(R.id.readerView);
		readerView.setDocument(document);
		contentId = intent.getStringExtra("id_konten");
		readId = intent.getStringExtra("id_baca");
		isBorrowed = intent.getBooleanExtra("borrowed", false);
		EditText searchField = findViewById(R.id.searchField), annotationField = findViewById(R.id.annotationField);
		int[] searchButtons = {R.id.searchPrevious, R.id.searchPage, R.id.searchNext};
		// Directions -1, 0 and 1 map to indices 0, 1 and 2, so the previous, current-page and next
		// buttons each carry their own direction.
		for (int direction = -1; direction <= 1; direction++) {
			// This copy exists because the lambda needs an effectively final variable.
			int pageDirection = direction;
			findViewById(searchButtons[direction + 1]).setOnClickListener(v -> {
				searchKeyword = searchField.getText().toString();
				// Clearing first means a hit from the last search is not read while the new one
				// runs.
				searchInfo = null;
				progressDialog = ProgressDialog.show(this, null, searchKeyword);
				// Only the newest search thread is kept. The previous one is interrupted, not
				// waited for.
				if (searchThread != null) searchThread.interrupt();
				searchThread = new Thread(new ReaderSearchTask(this, pageDirection, document));
				searchThread.start();
			});
		}
		findViewById(R.id.sendAnnotation).setOnClickListener(v -> {
			pendingAnnotation = annotationField.getText().toString();
			// The note is tied to the page index shown when the button is pressed.
			FormBody body = new FormBody.Builder().add("id_konten", contentId)
					.add("page_index", String.valueOf(readerView.getPageIdx())).add("note", pendingAnnotation).build();
			session.post("https://books.example/api/wl/annotation", body, new ReaderAnnotationListener(this), null);
		});
		readStatus = 1;
		readingActive = true;
		readStatusTimer = new ReaderStatusTimer(this).start();
		sessionTimer = new ReaderSessionTimer(this).start();
	}

	@Override
	public void onBackPressed() { ConfirmDialog.show(this, "Leave the book?", new ReaderReturnListener(this)); }

	public void endReadingSession() {
		// Both timers are cancelled before the return starts, so neither ticks afterwards.
		readStatusTimer.cancel();
		sessionTimer.cancel();
		new ReaderReturnListener(this).onNavigateBack();
	}
}
