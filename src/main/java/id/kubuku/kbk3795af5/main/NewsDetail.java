/*
 * Shows one news item whose id comes from the intent. It looks up the header image and text views,
 * then requests the item. The load listener fills these public views or reports a failure.
 */
package id.kubuku.kbk3795af5.main;

import android.content.Context;
import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NewsDetailLoadListener;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.utilities.ApiSession;

public class NewsDetail extends AppCompatActivity {
	public Context context = this;
	public ImageView headerImage;
	public TextView titleText, dateText, authorText, contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		headerImage = findViewById(R.id.headerImage);
		titleText = findViewById(R.id.titleText);
		dateText = findViewById(R.id.dateText);
		authorText = findViewById(R.id.authorText);
		contentText = findViewById(R.id.contentText);
		new ApiSession(this).get("https://books.example/api/wl/newsDetail?id=" + getIntent().getStringExtra("id"),
				new NewsDetailLoadListener(this), null);
	}
}
