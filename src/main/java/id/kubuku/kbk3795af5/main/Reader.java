package id.kubuku.kbk3795af5.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ConfirmDialog;
import app.listeners.ReaderAnnotationListener;
import app.listeners.ReaderReturnListener;
import app.listeners.ReaderSearchTask;
import app.listeners.ReaderSessionTimer;
import app.listeners.ReaderStatusTimer;
import app.util.ErrorLog;

import com.epapyrus.plugpdf.core.PDFDocument;
import com.epapyrus.plugpdf.core.SearchInfo;
import com.epapyrus.plugpdf.core.viewer.ReaderView;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import java.io.IOException;

import okhttp3.FormBody;

/**
 * Reads a PDF (path, id_konten, id_baca and borrowed in the intent), with search and notes, and
 * reports the read status while the book is open.
 */
public class Reader extends AppCompatActivity {
    public Context context;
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
        context = this;
        session = new ApiSession(this);
        rootLayout = findViewById(R.id.rootLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        contentLayout = findViewById(R.id.contentLayout);
        loadingText = findViewById(R.id.loadingText);
        readerView = findViewById(R.id.readerView);
        contentId = getIntent().getStringExtra("id_konten");
        readId = getIntent().getStringExtra("id_baca");
        isBorrowed = getIntent().getBooleanExtra("borrowed", false);
        try {
            document = new PDFDocument(getIntent().getStringExtra("path"));
        } catch (IOException e) {
            ErrorLog.log(e, "[APP]");
            finish();
            return;
        }
        readerView.setDocument(document);
        EditText searchField = findViewById(R.id.searchField);
        findViewById(R.id.searchPage).setOnClickListener(v -> search(searchField.getText().toString(), 0));
        findViewById(R.id.searchNext).setOnClickListener(v -> search(searchField.getText().toString(), 1));
        findViewById(R.id.searchPrevious).setOnClickListener(v -> search(searchField.getText().toString(), -1));
        EditText annotationField = findViewById(R.id.annotationField);
        findViewById(R.id.sendAnnotation).setOnClickListener(v -> {
            pendingAnnotation = annotationField.getText().toString();
            FormBody body = new FormBody.Builder()
                    .add("id_konten", contentId)
                    .add("page_index", String.valueOf(readerView.getPageIdx()))
                    .add("note", pendingAnnotation)
                    .build();
            session.post("https://books.example/api/wl/annotation", body, new ReaderAnnotationListener(this), null);
        });
        readStatus = 1;
        readingActive = true;
        readStatusTimer = new ReaderStatusTimer(this).start();
        sessionTimer = new ReaderSessionTimer(this).start();
    }

    private void search(String keyword, int direction) {
        searchKeyword = keyword;
        searchInfo = null;
        progressDialog = ProgressDialog.show(this, null, keyword);
        if (searchThread != null) searchThread.interrupt();
        searchThread = new Thread(new ReaderSearchTask(this, direction, document));
        searchThread.start();
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog.show(this, "Leave the book?", new ReaderReturnListener(this));
    }

    public static void endReadingSession(Reader reader) {
        reader.readStatusTimer.cancel();
        reader.sessionTimer.cancel();
        new ReaderReturnListener(reader).onNavigateBack();
    }
}
