/*
 * Drives the Moon activity under Robolectric and checks how it and the myFuFei and ExitDialog
 * helpers respond with dialogs, toasts, billing calls and the shared sig value. Each test starts a
 * fresh activity, makes a call, then runs the main looper's queued work through idle so that
 * posted UI exists before any assertion. Dialog checks go through shown, which reads the latest
 * AlertDialog, and click, which presses a button and idles again so the listener's effects land.
 */
package org.cocos2dx.Moon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoonTest {
	private Moon moon;

	@Before
	public void start() {
		moon = Robolectric.setupActivity(Moon.class);
	}

	/**
	 * GameInterface's flags are static, so they outlive the activity; restoring them here stops a
	 * test that sets paid or mutes music from changing the tests after it.
	 */
	@After
	public void resetBilling() {
		GameInterface.paid = false;
		GameInterface.musicEnabled = true;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fails if no dialog is showing or its message differs; idling first is needed because the
	 * dialog may only be posted to the main looper.
	 */
	private static AlertDialog shown(String message) {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void startsTheGameAndHandlesItsMessages() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof CmgameApplication);
		assertEquals(Moon.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		// The helper is expected to hold this very activity in a static field once setup finishes.
		assertSame(moon, myFuFei.acty);
		ViewGroup content = moon.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		myFuFei.aboutGame();
		AlertDialog about = shown(moon.getString(R.string.game_about));
		assertEquals("关于", shadowOf(about).getTitle().toString());
	}

	@Test
	public void exitDialogEndsTheGameOnlyOnYes() {
		// Only a handler message is sent here; shown's idle makes the handler run and build the
		// dialog.
		moon.jniHandler.sendEmptyMessage(Moon.SHOW_EXIT_DIALOG);
		AlertDialog dialog = shown("真的要退出游戏吗?");
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(moon.isFinishing());
		moon.jniHandler.sendEmptyMessage(Moon.SHOW_EXIT_DIALOG);
		click(shown("真的要退出游戏吗?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(moon.isFinishing());
	}

	@Test
	public void questionSetsTheSigFromTheAnswer() {
		ExitDialog.showExitDialog("", "继续吗?");
		click(shown("继续吗?"), AlertDialog.BUTTON_POSITIVE);
		// The answer is read back through the shared sig: 1 after the positive button, -2 after
		// the negative one.
		assertEquals(1, myFuFei.getSig());
		ExitDialog.showExitDialog("", "继续吗?");
		click(shown("继续吗?"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(-2, myFuFei.getSig());
	}

	@Test
	public void noticeShowsItsTextWithOk() {
		ExitDialog.showDialogText("", "通知");
		assertEquals("确定", shown("通知").getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void noNetworkNoticeOnlyWithoutNetwork() {
		// With the default network the call must show nothing; clearing the active network info
		// then makes the same call show the notice.
		myFuFei.showNoNet();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		shadowOf((ConnectivityManager) moon.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		myFuFei.showNoNet();
		shown("网络连接失败");
	}

	@Test
	public void registrationFeedback() {
		myFuFei.showPlayerNameIsNULL();
		idle();
		assertEquals("不用名字不能为空", ShadowToast.getTextOfLatestToast());
		myFuFei.registerFaild();
		idle();
		assertEquals("注册失败，请重新注册", ShadowToast.getTextOfLatestToast());
		myFuFei.showWait();
		idle();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		myFuFei.closeWait();
		idle();
		assertFalse(wait.isShowing());
	}

	@Test
	public void buyBillsPaidItemsWithTheirIndex() {
		// Expected billing index per item id; null means buy must not bill and returns -1. Items
		// 18 and 19 both bill 014.
		String[] index = {null, null, null, "001", "002", "003", "004", "005", "006", "007", "008", null,
				"009", "010", "011", null, "012", "013", "014", "014"};
		for (int id = 0; id < index.length; id++) {
			// Cleared on each pass so only this buy's log lines are counted.
			ShadowLog.clear();
			int sig = myFuFei.buy(id);
			List<String> billed = new ArrayList<>();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameInterface")) {
				billed.add(item.msg);
			}
			assertEquals("item " + id, index[id] == null ? List.of() : List.of("doBilling " + index[id]), billed);
			// With paid false the callback gets result code 2 and buy is expected to return 0.
			assertEquals("item " + id, index[id] == null ? -1 : 0, sig);
		}
		GameInterface.paid = true;
		assertEquals(1, myFuFei.buy(myFuFei.BUY_Present));
	}

	@Test
	public void sdkExitEndsTheGameOnlyOnConfirm() {
		myFuFei.exitGame();
		click(shown("退出游戏?"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(moon.isFinishing());
		myFuFei.exitGame();
		click(shown("退出游戏?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(moon.isFinishing());
	}

	@Test
	public void moreGamesGetsTheActivity() {
		myFuFei.moreGame();
		// The logged text ends with the context's toString, so it matches only if the activity
		// itself was passed.
		assertEquals("viewMoreGames " + moon, ShadowLog.getLogsForTag("GameInterface").get(0).msg);
	}

	@Test
	public void runfufeiKeepsTheNumberAndSetsTheSigLater() throws InterruptedException {
		// Seeded with -2 so that the later change to 1 can be seen.
		myFuFei.setSig(-2);
		// The call returns the sig as it was then, and the 1 arrives later, so the test polls.
		assertEquals(-2, moon.runfufei("10086"));
		assertEquals("10086", moon.IAPNumber);
		idle();
		assertEquals("不用名字不能为空", ShadowToast.getTextOfLatestToast());
		// Waits up to 60 × 50 ms = 3 s and stops early once sig is 1.
		for (int i = 0; i < 60 && myFuFei.getSig() != 1; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, myFuFei.getSig());
	}

	@Test
	public void soundFollowsTheSdk() {
		assertTrue(myFuFei.isOpenVoice());
		GameInterface.musicEnabled = false;
		assertFalse(myFuFei.isOpenVoice());
	}
}
