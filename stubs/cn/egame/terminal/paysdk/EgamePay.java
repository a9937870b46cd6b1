// Stand-in for the Egame pay SDK, the billing service, which can't be had here: it takes no
// payment and answers every pay unpaid (payFailed), unless a test's own call to answerForTest has
// chosen success or cancel. No dialog and no network.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public final class EgamePay {
	/** The error code of a pay made before init. */
	public static final int ERROR_NOT_INITIALIZED = -100;
	/** The error code of a pay left unpaid. */
	public static final int ERROR_UNPAID = -101;

	/** What a pay answers. */
	public enum Answer { UNPAID, SUCCESS, CANCEL }

	private static boolean initialized;
	private static Answer answer = Answer.UNPAID;

	public static void init(Activity activity) {
		initialized = true;
	}

	/** For tests only: the answer of each later pay. */
	public static void answerForTest(Answer chosen) {
		answer = chosen;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (!initialized) {
			listener.payFailed(params, ERROR_NOT_INITIALIZED);
		} else if (answer == Answer.SUCCESS) {
			listener.paySuccess(params);
		} else if (answer == Answer.CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}
