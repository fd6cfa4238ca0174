/*
 * Finishes a login. A 200 response stores every field of its data object in the session, then
 * replaces the login screen with Main so back cannot return to it. Any other code is shown in the
 * error area, the same as a failed request.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import id.kubuku.kbk3795af5.main.*;
import id.kubuku.kbk3795af5.utilities.*;

import org.json.*;

public final class PartnerListener implements ApiSession.ApiCallback {
	public final Login login;

	public PartnerListener(Login login) { this.login = login; }

	@Override
	public final void onSuccess(JSONObject response) {
		try {
			if (response.getInt("code") != 200) {
				onError(response);
				return;
			}
			login.session.saveUser(Utils.toMap(response.getJSONObject("data")));
			login.startActivity(new Intent(login, Main.class));
			login.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(JSONObject response) {
		login.errorLayout.setVisibility(View.VISIBLE);
		// optString gives an empty string when msg is absent.
		login.errorText.setText(response.optString("msg"));
	}
}
