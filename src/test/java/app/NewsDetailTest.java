package app;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.PicassoProvider;

import id.kubuku.kbk3795af5.main.NewsDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailTest extends AppTest {
    @Test
    public void screenIsFilledWithTheHeaderFitted() throws Exception {
        signIn();
        Robolectric.setupContentProvider(PicassoProvider.class, "id.kubuku.kbk3795af5.com.squareup.picasso");
        NewsDetail news = launch(NewsDetail.class, "id", "1");
        await(() -> news.headerImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) news.headerImage.getDrawable()).getBitmap().getWidth() == news.headerImage.getWidth());
        assertEquals("Longer opening hours", news.titleText.getText().toString());
        assertEquals("Open until 9 pm", news.contentText.getText().toString().trim());
    }

    @Test
    public void unknownNewsShowsTheMessageOnly() throws Exception {
        signIn();
        NewsDetail news = launch(NewsDetail.class, "id", "9");
        await(() -> "News not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", news.titleText.getText().toString());
    }
}
