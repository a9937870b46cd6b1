/*
 * Robolectric tests drive MainActivity the way Android and Unity would: they launch it from its
 * launcher entry, then call its public methods by name through reflection. Results are read back
 * from the last log line under the "Unity" or "EgameAgent" tag and from the latest alert dialog.
 * EgamePay's chosen answer is static state shared across tests, so each test sets it before any
 * pay call and the @After hook resets it.
 */
package com.dalbevex.routez.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Launches the activity that the package's launcher entry names, as Android does. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent resolves to whichever activity the manifest marks as the launcher, so
		// the test also checks that the manifest points at MainActivity.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so a returned
		// activity is already resumed.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/** Calls a public method by name, as Unity does, and runs what it posted to the main looper. */
	static void unityCalls(Activity activity, String method) throws Exception {
		// getMethod finds only public no-argument methods, including inherited ones; a wrong or
		// private name fails with NoSuchMethodException.
		activity.getClass().getMethod(method).invoke(activity);
		// Anything the method posted to the main thread, such as a dialog, only runs here, so
		// assertions after this call see it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Takes the newest entry for the tag; a tag with no entries makes get(-1) throw.
		return logs.get(logs.size() - 1).msg;
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails the test when the newest dialog has already been dismissed, rather than reading a
		// stale message.
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getMessage().toString();
	}

	@After
	public void leaveUnpaid() {
		// Restores the default answer so SUCCESS or CANCEL chosen in one test cannot leak into the
		// next.
		EgamePay.answerForTest(EgamePay.Answer.UNPAID);
	}

	@Test
	public void startsFromTheLauncherWithTheUnityPlayer() throws Exception {
		Activity activity = launch().get();
		assertTrue(activity instanceof MainActivity);
		assertTrue(activity.isResumed());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void payAnswersUnityAndTellsThePlayer() throws Exception {
		Activity activity = launch().get();
		EgamePay.answerForTest(EgamePay.Answer.SUCCESS);
		unityCalls(activity, "VC100");
		// On success Unity receives the method's own name as the message; on failure it gets -2
		// and on cancel -1, as the next two checks show.
		assertEquals("IAPScreenGUIItem(Clone).msg(VC100)", lastLog("Unity"));
		assertEquals("道具100金币支付成功", dialogMessage());

		EgamePay.answerForTest(EgamePay.Answer.UNPAID);
		unityCalls(activity, "VC40000");
		assertEquals("IAPScreenGUIItem(Clone).msg(-2)", lastLog("Unity"));
		assertEquals("道具40000金币支付失败：错误代码：" + EgamePay.ERROR_UNPAID, dialogMessage());

		EgamePay.answerForTest(EgamePay.Answer.CANCEL);
		unityCalls(activity, "OnRepair");
		assertEquals("HUD(Clone).msg(-1)", lastLog("Unity"));
		assertEquals("道具复活支付已取消", dialogMessage());
	}

	@Test
	public void eachPayMethodAnswersItsOwnObjectWithItsOwnName() throws Exception {
		Activity activity = launch().get();
		EgamePay.answerForTest(EgamePay.Answer.SUCCESS);
		// Each pair is a method name and the Unity object that should receive its reply.
		String[][] items = {
				{"VC100", "IAPScreenGUIItem(Clone)"}, {"VC40000", "IAPScreenGUIItem(Clone)"},
				{"VC70000", "IAPScreenGUIItem(Clone)"}, {"VC110000", "IAPScreenGUIItem(Clone)"},
				{"VC150000", "IAPScreenGUIItem(Clone)"}, {"VC300000", "IAPScreenGUIItem(Clone)"},
				{"FullRechargeEnergy", "EnergieUpgradeGUI(Clone)"}, {"OnRepair", "HUD(Clone)"},
				{"Bunblebee", "GarageGUI(Clone)"}, {"Starscream", "GarageGUI(Clone)"},
				{"Hummer", "GarageGUI(Clone)"}, {"TheMadness", "GarageGUI(Clone)"},
				{"Agera", "GarageGUI(Clone)"}, {"ALL_Vehicle", "GarageGUI(Clone)"},
				{"VC60000", "GarageGUI(Clone)"}};
		for (String[] item : items) {
			unityCalls(activity, item[0]);
			// For example, "Bunblebee" must log "GarageGUI(Clone).msg(Bunblebee)".
			assertEquals(item[1] + ".msg(" + item[0] + ")", lastLog("Unity"));
		}
	}

	@Test
	public void exitFinishesOnlyWhenThePlayerConfirms() throws Exception {
		Activity activity = launch().get();
		unityCalls(activity, "exit");
		// Choosing to stay must leave the activity running, while the positive button below must
		// finish it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		unityCalls(activity, "exit");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseLogsTheSessionLength() throws Exception {
		// Showing the window at launch moves the clock on by a frame, so the session timed is the
		// one after the player leaves and comes back.
		ActivityController<? extends Activity> controller = launch().pause().resume();
		// EgameAgent measures with SystemClock.elapsedRealtime, which this shadow clock drives, so
		// the logged length is exactly 4500.
		ShadowSystemClock.advanceBy(Duration.ofMillis(4500));
		controller.pause();
		assertEquals("session length 4500 ms", lastLog("EgameAgent"));
	}
}
