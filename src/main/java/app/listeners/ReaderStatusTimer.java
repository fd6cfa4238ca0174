/*
 * Drives the periodic read-status report for the Reader. Each countdown ends in onFinish, which
 * posts readId and readStatus. On a successful reply it restarts reader.readStatusTimer, so the
 * next report comes a full interval after the previous reply rather than on a fixed clock. An
 * error reply stops the loop, shows an authentication snackbar and broadcasts BROADCAST_LOGOUT.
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

// Reports the read status every minute and restarts itself while the book is being read.
public final class ReaderStatusTimer extends CountDownTimer
{
    public final Reader reader;

    public ReaderStatusTimer(Reader reader)
    {
        // The 1000 ms tick interval only feeds the empty onTick.
        super(60000, 1000);
        this.reader = reader;
    }

    @Override
    public final void onTick(long millisUntilFinished) { }

    @Override
    public final void onFinish()
    {
        // A status of 1 keeps the loop alive while reading is active; otherwise it stops because no
        // restart happens.
        if (reader.readStatus == 1 && reader.readingActive)
        {
            FormBody.Builder requestBuilder = new FormBody.Builder();
            requestBuilder.add("id_baca", reader.readId);
            requestBuilder.add("status", String.valueOf(reader.readStatus));
            FormBody requestBody = requestBuilder.build();

            reader.session.post("https://books.example/api/wl/updateReadStatus", requestBody, new ApiSession.ApiCallback() {
                @Override
                public final void onSuccess(JSONObject response)
                {
                    try
                    {
                        // Restarting only here means a slow reply delays the next report, and an
                        // exception from start is logged and ends the loop.
                        reader.readStatusTimer.start();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onError(JSONObject response)
                {
                    // No restart happens on error, so reporting stops until something starts the
                    // timer again.
                    Snackbar.make(reader.rootLayout, reader.getString(R.string.error_authentication), Snackbar.LENGTH_SHORT).show();
                    LocalBroadcastManager.getInstance(reader.context).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
                }
            }, null);
        }
    }
}
