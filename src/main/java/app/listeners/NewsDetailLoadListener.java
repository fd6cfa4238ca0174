/*
 * Fills a NewsDetail screen from the news response: header image, title, tgl_tayang text, author
 * name and HTML body. A non-200 code shows the server msg as a toast. An error reply broadcasts
 * BROADCAST_LOGOUT locally instead of touching the screen.
 */
package app.listeners;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.transforms.RoundedTransformation;

import com.squareup.picasso.Picasso;

import id.kubuku.kbk3795af5.main.NewsDetail;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;

public final class NewsDetailLoadListener implements ApiSession.ApiCallback
{
    public final NewsDetail detail;

    public NewsDetailLoadListener(NewsDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            Log.d("[APP]", response.toString());
            if (response.getInt("code") == 200)
            {
                JSONObject data = response.getJSONObject("data");
                // Picasso fits and center-crops the header into headerImage, then rounds its
                // corners with RoundedTransformation(22); no callback is attached.
                Picasso.get().load(data.getString("pic_header")).fit().centerCrop()
                        .transform(new RoundedTransformation(22)).into(detail.headerImage, null);
                detail.titleText.setText(data.getString("title"));
                detail.dateText.setText(data.getString("tgl_tayang"));
                detail.authorText.setText(data.getString("nama"));
                // The news field holds HTML, parsed in legacy mode so block elements are separated
                // by blank lines.
                detail.contentText.setText(Html.fromHtml(data.getString("news"), Html.FROM_HTML_MODE_LEGACY));
            } else
            {
                Toast.makeText(detail.context, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(JSONObject response)
    {
        // Any error reply results in a local BROADCAST_LOGOUT intent and leaves the screen's
        // content unset.
        LocalBroadcastManager.getInstance(detail.context).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
    }
}
