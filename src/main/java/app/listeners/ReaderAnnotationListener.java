/*
 * Reports the result of sending an annotation from the Reader. A reply clears pendingAnnotation,
 * then toasts success on code 200 or the server msg otherwise. An error reply shows an
 * authentication snackbar and broadcasts BROADCAST_LOGOUT.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import id.kubuku.kbk3795af5.R;
import id.kubuku.kbk3795af5.main.Reader;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.JSONObject;

public final class ReaderAnnotationListener implements ApiSession.ApiCallback
{
    public final Reader reader;

    public ReaderAnnotationListener(Reader reader) { this.reader = reader; }

    @Override
    public final void onError(JSONObject response)
    {
        // Unlike onSuccess, this path leaves pendingAnnotation unchanged.
        Snackbar.make(reader.readerView, reader.getString(R.string.error_authentication), Snackbar.LENGTH_SHORT).show();
        LocalBroadcastManager.getInstance(reader.context).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            // pendingAnnotation is cleared before the code check, so a rejected annotation is not
            // kept for another attempt either.
            reader.pendingAnnotation = null;
            if (response.getInt("code") == 200)
            {
                Toast.makeText(reader.context, reader.getString(R.string.send_annotation_success), Toast.LENGTH_SHORT).show();
            } else
            {
                Toast.makeText(reader.context, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
