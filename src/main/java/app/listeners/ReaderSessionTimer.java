/*
 * A single countdown whose ticks are ignored, so only onFinish acts. It sets readStatus to 0,
 * cancels the periodic readStatusTimer, posts that status with readId, and calls endReadingSession
 * once the server accepts it. An error reply shows an authentication snackbar and broadcasts
 * BROADCAST_LOGOUT instead.
 */
package app.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Reader;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import okhttp3.FormBody;

import org.json.JSONObject;

// Ends the reading session after 30 minutes and reports the stopped read status.
public final class ReaderSessionTimer extends CountDownTimer
{
    public final Reader reader;

    public ReaderSessionTimer(Reader reader)
    {
        // The 1000 ms interval only drives the empty onTick.
        super(1800000, 1000);
        this.reader = reader;
    }

    @Override
    public final void onTick(long millisUntilFinished) { }

    @Override
    public final void onFinish()
    {
        reader.readStatus = 0;
        // Status 0 is set before cancelling, and ReaderStatusTimer only reports while readStatus
        // is 1, so periodic reports stop on both counts.
        reader.readStatusTimer.cancel();

        FormBody.Builder requestBuilder = new FormBody.Builder();
        requestBuilder.add("id_baca", reader.readId);
        requestBuilder.add("status", String.valueOf(reader.readStatus));
        FormBody requestBody = requestBuilder.build();

        reader.session.post("https://books.example/api/wl/updateReadStatus", requestBody, new ApiSession.ApiCallback() {
            @Override
            public final void onSuccess(JSONObject response)
            {
                reader.endReadingSession();
            }

            @Override
            public final void onError(JSONObject response)
            {
                Snackbar.make(reader.rootLayout, reader.getString(R.string.error_authentication), Snackbar.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(reader.context).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
            }
        }, null);
    }
}
