/*
 * Handles the answer to a loan return started from the shelf. The loading view is always hidden
 * first, and a 200 code reloads the shelf through the same handler as the reset button. The
 * server's message is toasted whatever the code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.kubuku.kbk3795af5.main.SubBookshelf;
import id.kubuku.kbk3795af5.utilities.ApiSession;

import org.json.*;

public final class BookshelfReturnResultListener implements ApiSession.ApiCallback {
	public final SubBookshelf bookshelf;

	public BookshelfReturnResultListener(SubBookshelf bookshelf) { this.bookshelf = bookshelf; }

	@Override
	public final void onSuccess(JSONObject response) {
		bookshelf.loadingLayout.setVisibility(View.GONE);
		bookshelf.swipeRefresh.setVisibility(View.VISIBLE);
		try {
			if (response.getInt("code") == 200) new SubBookshelfResetClick(bookshelf).onClick(null);
			Toast.makeText(bookshelf.getContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(JSONObject response) {
		// requireContext throws if the fragment is no longer attached when the error arrives.
		LocalBroadcastManager.getInstance(bookshelf.requireContext()).sendBroadcast(new Intent("BROADCAST_LOGOUT"));
	}
}
