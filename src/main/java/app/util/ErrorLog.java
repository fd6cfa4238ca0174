/*
 * Writes an exception at error level under the given tag, with its text and stack trace.
 */
package app.util;

import android.util.Log;

public final class ErrorLog {
	public static void log(Exception e, String tag) { Log.e(tag, e.toString(), e); }
}
