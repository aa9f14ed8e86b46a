/*
 * Launches an external payment app through an explicit Intent carrying an amount and an order ID,
 * then listens for that app's result broadcasts and passes matching results to one registered
 * listener. Static fields hold the expected order ID, the receiver and the listener, so one
 * payment is tracked at a time and each goto call overwrites the stored order ID. Callers set the
 * listener and call registerBroadcast before a result can arrive, and call unRegisterBroadcast
 * when leaving the foreground. Success results reach the listener only when the broadcast's
 * "order" extra equals the stored order ID.
 */
package com.syravel.welifeshop.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import moon.android.util.logging.Logger;

/**
 * @功能描述 微创宝支付工具类
 * @注意 调用 Broadcast 前需要调用 setReceiverLiustener 设置监听，为了可以实时获取到广播
 * 用户界面进入后台的时候，需要及时的调用 unRegisterBroadcast 取消广播，进入前台的时候在调用 registerBroadcast 注册广播
 * @附带 调用微创宝之前可以用 serchMoblieIsHaveWeiChuangBao 检查是否安装了微创宝（如果返回 true，就去调用微创宝；如果返回false，就提示用户安装微创宝）
 */
public class WCBPayTool {
	
	
	/**
	 * Non-null only between registerBroadcast and unRegisterBroadcast; unRegisterBroadcast uses
	 * null to know there is nothing to unregister.
	 */
	private static MyBroadcastReceiver myBroadcastReceiver ;
	/**
	 * Written by each goto call and compared in onReceive against the "order" extra of success
	 * broadcasts.
	 */
	private static String MyServiceOrderID ;
	private static BroadcastReceiverLiustener mBroadcastReceiverLiustener ;
	
	/**
	 * Package and activity pairs used to build the explicit Intents; the install check looks only
	 * at the first package.
	 */
	private static final String WeiChuangBaocomponent = "cn.basewin.pos.huijin.LoginActivity";
	private static final String WeiChuangBaoPackageName = "cn.basewin.pos.huijin" ;
	
	private static final String WangWuWuLiangcomponent = "cn.basewin.pos.huijinhuiyuanka.LoginActivity";
	private static final String WangWuWuLiangPackageName = "cn.basewin.pos.huijinhuiyuanka" ;
	
	
	/**
	 * Result actions the receiver filters on; each one maps to one listener method.
	 */
	private static final String Success = "cn.basewin.pos.huijin.success" ;
	private static final String Failed = "cn.basewin.pos.huijin.failure" ;
	private static final String SuccessAndOutprintResult = "cn.basewin.pos.huijin.success.withoutprint" ;
	
	private static final String Tag_Log = "WeiChuangBao" ;
	
	
	/**  
	 * @功能描述：监测手机上是否安装了微创宝
	 * @param context
	 * @return
	 */
	public static boolean  serchMoblieIsHaveWeiChuangBao(Context context){
		boolean  isHaveWeiChuangBao=MoblieAppManager.isAvilible(context, WeiChuangBaoPackageName);
		Logger.debug(Tag_Log, "serchMoblieIsHaveWeiChuangBao:"+isHaveWeiChuangBao);
		return isHaveWeiChuangBao;
	}
	
	/**
	 * @功能描述：前往微创宝
	 * @param money
	 * @param orderID
	 * @param context
	 */
	public static  void gotoWeiChuangBao(int money,String orderID,final Context context) {
		// Stored before the zero check, so even a call that starts nothing replaces the order ID
		// the receiver expects.
		MyServiceOrderID=orderID;
		// The amount is scaled by 100, e.g. money 12 is sent as 1200; a zero result is only logged
		// and no activity starts.
		int WeiChuangBaoPayMoney=money*100;
		Logger.debug(Tag_Log, "WeiChuangBaoPayMoney="+WeiChuangBaoPayMoney);
		if(WeiChuangBaoPayMoney==0){
			Logger.debug(Tag_Log, "Error:WeiChuangBaoPayMoney=0");
		}else{

			context.startActivity(createToWCBIntent(WeiChuangBaoPayMoney, MyServiceOrderID, WeiChuangBaoPackageName, WeiChuangBaocomponent));
		}

	}
	/**
	 * @功能描述：前往网屋能量
	 * @param money
	 * @param orderID
	 * @param context
	 */
	public static  void gotoWangWuWuLiang(int money,String orderID,Context context) {
		MyServiceOrderID=orderID;
		// Unlike gotoWeiChuangBao the amount is not scaled, e.g. money 12 is sent as 12.
		int WeiChuangBaoPayMoney=money;
		Logger.debug(Tag_Log, "WeiChuangBaoPayMoney="+WeiChuangBaoPayMoney);
		if(WeiChuangBaoPayMoney==0){
			Logger.debug(Tag_Log, "Error:WeiChuangBaoPayMoney=0");
		}else{
			context.startActivity(createToWCBIntent(WeiChuangBaoPayMoney, MyServiceOrderID,WangWuWuLiangPackageName,WangWuWuLiangcomponent));
		}
	}

	private static Intent createToWCBIntent(int WeiChuangBaoPayMoney,String MyServiceOrderID,String packagename,String componentname) {
		// The explicit component means only that activity receives the Intent; if the package is
		// absent, startActivity throws ActivityNotFoundException.
		ComponentName com = new ComponentName(packagename, componentname);
		Intent intent = new Intent();
		intent.setComponent(com);
		// Extras are fixed version and app tag strings, the amount as an int and the order ID
		// string.
		intent.putExtra("version", "1"); // 版本号：当前版本号
		intent.putExtra("apptag", "101"); // 应用标识
		intent.putExtra("money", WeiChuangBaoPayMoney); // 消费金额
		intent.putExtra("order", MyServiceOrderID); // 订单
		return intent;
	}
	/**
	 * @注意 在进入后台时调用 unRegisterBroadcast 进入前台是调用 registerBroadcast
	 * @功能描述：注册广播
	 * @param context
	 */
	public static  void registerBroadcast(Context context) {
		
		Logger.debug(Tag_Log, "registerBroadcast");
		myBroadcastReceiver = new MyBroadcastReceiver() ;
		// The filter matches only the three result actions.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Success);
		filter.addAction(Failed);
		filter.addAction(SuccessAndOutprintResult);
		context.registerReceiver(myBroadcastReceiver, filter);
		
	}
	/**
	 * @注意 在退出或者进入后台时调用
	 * @功能描述：取消注册广播
	 * @param context
	 */
	public static  void unRegisterBroadcast(Context context) {
		Logger.debug(Tag_Log, "unRegisterBroadcast");
		// The null guard lets this run when nothing is registered or run twice in a row.
		if (myBroadcastReceiver != null) {
			context.unregisterReceiver(myBroadcastReceiver);
			myBroadcastReceiver = null;
		}
	}
	
	/**
	 * The success callbacks receive the ID built in WCTEntity from the terminal, reference and
	 * card extras; failed gets no data.
	 */
	public interface BroadcastReceiverLiustener {
		public void success(String wcbOrderId) ;
		public void failed() ;
		public void successAndOutprintResult(String wcbOrderId) ;
	}
	
	/**
	 * @注意 广播中Intent参数包含以下几个参数
	 *  "money"、"version"、"apptag"、"order"、"terminal"、"reference"、"card"
	 *  ，Success = "cn.basewin.pos.huijin.success"表明交易成功
	 *  SuccessAndOutprintResult = "cn.basewin.pos.huijin.success.withoutprint"：表明交易成功，但是无法连接打印机打印
	 *  Failed = "cn.basewin.pos.huijin.failure"：表明交易失败
	 */
	private  static   class  MyBroadcastReceiver extends BroadcastReceiver{
		
		@Override
		public  void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Success)) {
				WCTEntity tempWCEntity = WCTEntity.parsingIntentData(intent);
				Logger.debug(Tag_Log, "success!"+tempWCEntity.mWCBorderID);
				// Results for any other order ID than the stored one are dropped without a
				// callback.
				if(checkWCBOrder(MyServiceOrderID,tempWCEntity.mOrderID)){
					if (mBroadcastReceiverLiustener!=null) {
						mBroadcastReceiverLiustener.success(tempWCEntity.mWCBorderID);
					} 
				}
			}else if (action.equals(Failed)) {
				// Failure is forwarded without parsing extras and without an order check.
				Logger.debug(Tag_Log, "Failed!");
				if (mBroadcastReceiverLiustener!=null) {
					mBroadcastReceiverLiustener.failed();
				} 
			}else if (action.equals(SuccessAndOutprintResult)) {
				WCTEntity tempWCEntity = WCTEntity.parsingIntentData(intent);
				Logger.debug(Tag_Log, "SuccessAndOutprintResult!"+tempWCEntity.mWCBorderID);
				if(checkWCBOrder(MyServiceOrderID,tempWCEntity.mOrderID)){
					if (mBroadcastReceiverLiustener!=null) {
						mBroadcastReceiverLiustener.successAndOutprintResult(tempWCEntity.mWCBorderID);
					}
				}
			} 
		}

		/**
		 * True only on exact string equality.
		 */
		private  boolean checkWCBOrder(String MyServiceOrder,String WCBorderID) {
			if(MyServiceOrder.equals(WCBorderID))  {
				return true ;
			}else{
				return false ;
			}  
		}
		
	}
	
	/**
	 * @功能描述： 微创宝广播中返回的信息参数
	 */
	private static class WCTEntity{
		public int mMoney ;
		public String mVersion ;
		public String mApptag ;
		public String mOrderID ;
		public String mWCBorderID ;
		/**
		 * @功能描述： 从Intent中拿取数据,参数是：money、version、apptag、order、terminal、reference、card
		 * @param intent
		 * @return
		 */
		public static WCTEntity parsingIntentData(Intent intent) {
			// A missing "money" extra becomes 0; missing string extras stay null.
			WCTEntity instance = new WCTEntity() ;
			instance.mMoney = intent.getIntExtra("money", 0);
			instance.mVersion = intent.getStringExtra("version");
			instance.mApptag = intent.getStringExtra("apptag");
			instance.mOrderID = intent.getStringExtra("order");
			String terminal = intent.getStringExtra("terminal");
			String reference = intent.getStringExtra("reference");
			String card = intent.getStringExtra("card");
			// Joined with no separator, e.g. terminal "T1", reference "R2" and card "C3" give
			// "T1R2C3"; a missing part appears as the text "null".
			instance.mWCBorderID = terminal+reference+card ;
			debugLog(terminal, reference, card,instance.mWCBorderID);
			return instance ;
		}
		
		private static void debugLog(String terminal, String reference,
				String card,String wcbOrderId) {
			Logger.debug(Tag_Log, "terminal:"+terminal);
			Logger.debug(Tag_Log, "reference:"+reference);
			Logger.debug(Tag_Log, "card:"+card);
			Logger.debug(Tag_Log, "mWCBorderID:"+wcbOrderId);
		}
	}
	/**
	 * Only one listener is kept and each call replaces the previous one; passing null stops
	 * callbacks, since onReceive checks for null.
	 */
	public  static  void setReceiverLiustener(BroadcastReceiverLiustener receiverLiustener) {
		mBroadcastReceiverLiustener = receiverLiustener ;
	}

	
	
	
}
