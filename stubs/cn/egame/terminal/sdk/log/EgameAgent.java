// Stand-in for the Egame analytics agent: no statistics server is reached; it notes when a
// session resumed and, on pause, logs the session's length in milliseconds under the tag
// "EgameAgent".
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public final class EgameAgent {
	private static long resumedAt;

	public static void onResume(Context context) {
		resumedAt = SystemClock.elapsedRealtime();
	}

	public static void onPause(Context context) {
		Log.i("EgameAgent", "session length " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
	}
}
