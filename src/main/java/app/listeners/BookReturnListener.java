/*
 * Handles the server's answer to returning a book from the reader screen. A 200 code closes the
 * reader. Any other code toasts the server's message and shows the content again in place of the
 * loading view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.kubuku.kbk3795af5.main.Reader;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.*;

public final class BookReturnListener implements ApiSession.ApiCallback {
	public final Reader reader;

	public BookReturnListener(Reader reader) { this.reader = reader; }

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			if (response.getInt("code") == 200) {
				reader.finish();
				return;
			}
			Toast.makeText(reader.context, response.getString("msg"), Toast.LENGTH_SHORT).show();
			reader.loadingLayout.setVisibility(View.GONE);
			reader.contentLayout.setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every failed request is treated as a lost session and broadcasts a logout, whether it is a
	 * network error, a non-2xx status or a body that is not JSON.
	 */
	@Override
	public final void onError(JSONObject response) {
		LocalBroadcastManager.getInstance(reader.context).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
	}
}
