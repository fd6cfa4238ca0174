/*
 * Shows a two-button alert: "Leave" calls onNavigateBack and "Stay" calls onDismiss. The shown
 * dialog is returned so a caller can close it.
 */
package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialog {
	public interface Listener {
		void onDismiss();

		void onNavigateBack();
	}

	public static AlertDialog show(Context context, String message, Listener listener) {
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("Leave", (dialog, which) -> listener.onNavigateBack())
				.setNegativeButton("Stay", (dialog, which) -> listener.onDismiss())
				.show();
	}
}
