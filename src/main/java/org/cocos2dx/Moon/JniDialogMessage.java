/*
 * Carries a dialog's title and text to Moon's handler in Message.obj.
 */
package org.cocos2dx.Moon;

public class JniDialogMessage {
	public String title;
	public String msg;
}
