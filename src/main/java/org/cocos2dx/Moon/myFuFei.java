/*
 * Bridges the native game and Android: native declarations call into the game library, while
 * static methods answer fixed feature queries, post UI requests to Moon's jniHandler and start
 * purchases through GameInterface. Most helpers go through acty, which Moon.onCreate sets, so they
 * cannot run before it. buy resets Moon.sig to -1 and passes the item's billing code to jifei. The
 * pay callback later sets sig to 1 or 0, but buy returns first, so the outcome is read afterwards
 * through getSig.
 */
package org.cocos2dx.Moon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

public class myFuFei {
	
	public native static void sendInfoNo();
	public native static void sendInfoYes();
	
	/**
	 * Item ids for buy; each equals its title's index in IAPNameTitle, e.g. BUY_Gold1000 = 16 is
	 * the entry for 1000 gold.
	 */
	public static final int BUY_Diamond20=0;
	public static final int BUY_Diamond60=1;
	public static final int BUY_Diamond170=2;
	public static final int BUY_Present=3;
	public static final int BUY_PresentClearTime=4;
	public static final int BUY_GoldDouble=5;
	public static final int BUY_GoldMode=6;
	public static final int BUY_Rebirth=7;
	public static final int BUY_IceProp=8;
	public static final int BUY_YAOYAOProp=9;
	public static final int BUY_AddLifeProp=10;
	public static final int BUY_Level3=11;
	public static final int BUY_BulletA=12;
	public static final int BUY_BulletB=13;
	public static final int BUY_BulletC=14;
	public static final int BUY_DIA_BulletChouJiang=15;
	public static final int BUY_Gold1000=16;
	public static final int BUY_Gold2400=17;
	public static final int BUY_Gold6600=18;
	public static final int BUY_Gold6600Two = 19;
	
	static int jfID;
	
	/**
	 * Set by Moon.onCreate; the UI, exit and billing helpers below dereference it.
	 */
	public static Moon acty;
	
	public native static void exitApp();
	
	public native static int getCurrentLevel();
	public native static int getMaxLevel();
	
	/**
	 * The sound setting comes from GameInterface, not from a local preference.
	 */
	public static boolean isOpenVoice(){
		return GameInterface.isMusicEnabled();
	}
	
	/**
	 * This and the next three return fixed switches: sending off, the more-games button on,
	 * service phone and logo off.
	 */
	public static boolean isOpenSend(){
	    return false;
	}
	
	public static boolean hasMoreGameBtn(){
		return true;
	}
	
    public static boolean isShowKeFuPhone(){
		return false;
	}
    
    public static boolean hasLogo(){
		return false;
	}
	
	/**
	 * getSig and setSig expose Moon.sig, which the dialog and pay callbacks also write.
	 */
	public static int getSig(){
		return Moon.sig;
	}
	
	public static void setSig(int s){
		Moon.sig = s;
	}
	
    public static void moreGame(){
    	GameInterface.viewMoreGames(acty);
	}
	
	/**
	 * Posted so the dialog is built on jniHandler's thread rather than the caller's.
	 */
	public static void aboutGame() {
		acty.jniHandler.sendEmptyMessage(Moon.SHOW_ABOUT_DIALOG);
	}

	public static void taskEnter() {
	
	}

    public static int getDefaultMaxLevel(){
    	return 1;
    }  
    
    /**
     * GameInterface shows its own exit prompt; only a confirmed exit reaches native exitApp.
     */
    public static void exitGame() {
    	GameInterface.exit(acty, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				myFuFei.exitApp();	
			}
			
			@Override
			public void onCancelExit() {
				
			}
		});
	}
    
    
    
    public static void sendText(){}
    
    
    
    
    /**
     * This and the next three post codes 3000 to 3003 to Moon's handler: name toast, registration
     * toast, show spinner, hide spinner.
     */
    public static void showPlayerNameIsNULL(){
    	Log.i("android", "不用名字不能为空");
    	Message msg=acty.jniHandler.obtainMessage();
    	msg.what=3000;
    	msg.sendToTarget();
    }
    
    
    public static void registerFaild(){
    	Log.i("android", "注册失败，请重新注册");
    	Message msg=acty.jniHandler.obtainMessage();
    	msg.what=3001;
    	msg.sendToTarget();
    }
    
    public static void showWait(){
    	Log.i("android", "显示等待");
    	Message msg=acty.jniHandler.obtainMessage();
    	msg.what=3002;
    	msg.sendToTarget();
    }
    
    public static void closeWait(){
    	Log.i("android", "关闭显示等待");
    	Message msg=acty.jniHandler.obtainMessage();
    	msg.what=3003;
    	msg.sendToTarget();
    }
    
    /**
     * The dialog appears only when there is no active network or it is unavailable; otherwise the
     * call just logs.
     */
    public static void showNoNet(){
    	Log.i("android", "网络连接失败");
    	ConnectivityManager cm=(ConnectivityManager)acty.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info=cm.getActiveNetworkInfo();
    	if(info==null||!info.isAvailable()){
    		ExitDialog.showDialogText("", "网络连接失败");
    	}
    }
    
    /**
     * Starts a payment for billingIndex, whose result arrives later in onResult. Any exception
     * during setup is caught, which leaves sig unchanged (-1 after buy).
     */
    public static void jifei(boolean isUseSim, boolean isRepeated, String billingIndex) {
		try {
			GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
				@Override
				public void onResult(int resultCode, String billingIndex,  Object obj) {
					// Only result code 1 counts as paid; 2 and every other code set 0.
					switch (resultCode) {
					case 1:
						setSig(1);
						break;
					case 2:
						setSig(0);
						break;
					default:
						setSig(0);
						break;
					}
				}
			};
			GameInterface.doBilling(acty, isUseSim, isRepeated, billingIndex, null,payCallback);
		} catch (Exception e) {

		}
	}
    
    public static final String[] IAPNameTitle={
		"购买20个钻石,资费0元", "购买60个钻石,资费0元", "购买170个钻石,资费0元",
		"购买大礼包,资费6元", "消除礼包时间,资费2元",
		"进入双倍金币返还模式,资费6元", "进入金币模式,资费6元", "死亡复活,资费2元", "购买冰冻道具,资费2元",
		"购买摇一摇道具,资费2元", "购买加血道具,资费2元",
		"激活关卡,资费6元", "购买火龙果满级,资费10元", "购买桃子满级,资费10元",
		"购买菠萝满级,资费10元", "抽奖,资费0元",
		"购买1000个金币,资费2元", "购买2400个金币,资费4元", "购买6600个金币,资费10元",
		"购买6600个金币,资费10元"
    };
    

    public static int buyLevel(){
		return 999;
	}
	
    /**
     * Resets sig to -1 and bills the item's code through jifei; diamonds (0-2), Level3 (11) and
     * the lottery (15) only log. Returns sig as it stands once jifei returns: e.g. buy(16)
     * requests code 012 and yields -1 unless the callback has already run.
     */
    public static int buy(int id){
    	Moon.sig=-1;
		Log.i("BuyID","BuyID==>"+id);
		switch (id) {
		case BUY_Diamond20:
			Log.i("Buy", "序号200获得20个钻石");
			break;
		case BUY_Diamond60:
			Log.i("Buy", "序号201获得60个钻石");
			break;
		case BUY_Diamond170:
			Log.i("Buy", "序号202获得170个钻石");
			break;
		case BUY_Present:
			Log.i("Buy", "序号203大礼包");
			jifei(true, true, "001");
			break;
		case BUY_PresentClearTime:
			Log.i("Buy", "序号204消除礼包CD");
			jifei(true, true, "002");
			break;
		case BUY_GoldDouble:
			Log.i("Buy", "序号205双倍金币返还");
			jifei(true, true, "003");
			break;
		case BUY_GoldMode:
			Log.i("Buy", "序号206金币模式");
			jifei(true, true, "004");
			break;
		case BUY_Rebirth:
			Log.i("Buy", "序号207死亡复活");
			jifei(true, true, "005");
			break;
		case BUY_IceProp:
			Log.i("Buy", "序号208冰冻道具");
			jifei(true, true, "006");
			break;
		case BUY_YAOYAOProp:
			Log.i("Buy", "序号209摇一摇道具");
			jifei(true, true, "007");
			break;
		case BUY_AddLifeProp:
			Log.i("Buy", "序号210加血道具");
			jifei(true, true, "008");
			break;
		case BUY_Level3:
			Log.i("Buy", "序号211激活第三关");
			break;
		case BUY_BulletA:
			Log.i("Buy", "序号212火龙果满级");
			// Bullet upgrades pass isRepeated = false; every other billed item passes true.
			jifei(true, false, "009");
			break;
		case BUY_BulletB:
			Log.i("Buy", "序号213桃子满级");
			jifei(true, false, "010");
			break;
		case BUY_BulletC:
			Log.i("Buy", "序号214菠萝满级");
			jifei(true, false, "011");
			break;
		case BUY_DIA_BulletChouJiang:
			Log.i("Buy", "序号215抽奖");
			break;
		case BUY_Gold1000:
			Log.i("Buy", "序号216金币1000");
			jifei(true, true, "012");
			break;
		case BUY_Gold2400:
			Log.i("Buy", "序号217金币2400");
			jifei(true, true, "013");
			break;
		case BUY_Gold6600:
			Log.i("Buy", "序号218金币6600");
			jifei(true, true, "014");
			break;
		// Ids 18 and 19 both bill code 014.
		case BUY_Gold6600Two:
			Log.i("Buy", "序号219金币6600");
			jifei(true, true, "014");
			break;
		}
		return Moon.sig;
	}

}
