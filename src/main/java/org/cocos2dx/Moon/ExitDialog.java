/*
 * Lets static callers post dialog requests to the Handler given to init, which must run first.
 * Each call wraps title and text in a JniDialogMessage and sends it to that Handler's thread.
 */
package org.cocos2dx.Moon;

import android.os.Handler;
import android.os.Message;

public class ExitDialog {
	private static Handler mHandler;
	public static void init(Handler handler) {
		mHandler = handler;
	}
	
	/**
	 * Sends SHOW_DIALOG, which Moon shows as a yes/no question that sets the shared sig.
	 */
	public static void showExitDialog(String title, String text) {
		Message msg = mHandler.obtainMessage();
		msg.what = Moon.SHOW_DIALOG;
		JniDialogMessage dm = new JniDialogMessage();
		dm.title = title;
		dm.msg = text;
		msg.obj = dm;
		msg.sendToTarget();
	}
	
	public static void showDialogText(String title, String text) {
		Message msg = mHandler.obtainMessage();
		msg.what = Moon.SHOW_DIALOG_TEXT;
		JniDialogMessage dm = new JniDialogMessage();
		dm.title = title;
		dm.msg = text;
		msg.obj = dm;
		msg.sendToTarget();
	}
}
