/*
 * Adapts the Baidu game SDK to XGamePlatformPrototype. initFirst calls initBaidu, which configures
 * the SDK, registers listeners for init, floating-window account change and session expiry, and
 * builds the ad page and analytics objects that XGame drives. Login, payment and session events go
 * back to the caller as Messages on getPlatformHandler(): code 1 carries [uid, token], 3 a payment
 * result, 5 a failed or cancelled login, 6 follows account or session changes and 17 a finished
 * init. The boolean methods tell the caller which operations are supported.
 */
package com.belvirel.jifenghuoying.baidu;

import android.os.Message;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.belvirel.tools.XGamePlatformPrototype;

public class XGamePlatform extends XGamePlatformPrototype{
	/**
	 * Package-private so XGame can forward lifecycle calls. Null until initBaidu assigns it.
	 */
	ActivityAdPage mActivityAdPage = null;
	ActivityAnalytics mActivityAnalytics = null;
	public XGamePlatform(){
		super();
		mActivityAdPage = null;
		mActivityAnalytics = null;
	}
		// sParams: 订单号, 价格(元), 商品名
		public void charge(final String[] sParams) 
		{	
			// sParams needs at least three entries. The price must parse as a whole number of
			// yuan, or parseInt throws NumberFormatException.
			String sOrderSerial = sParams[0];
			int nPrice = Integer.parseInt(sParams[1]);
			String sGoodsName = sParams[2];
			
			//根据传入的参数创建请求购买商品信息实例对象
            PayOrderInfo order = new PayOrderInfo();
            order.setCooperatorOrderSerial(sOrderSerial);
            order.setProductName(sGoodsName);
            //订单总金额，以分为单位
            order.setTotalPriceCent(nPrice * 100);
            order.setRatio(10);
            // The order serial is also stored as the extra info, so it comes back with the order
            // data.
            order.setExtInfo(sOrderSerial);
            
            BDGameSDK.pay(order,null,new IResponse<PayOrderInfo>() {
				
				@Override
				public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
					//支付回调
					String sMessage = "";
					String[] arrResult = new String[1];
					
					// Maps SDK codes to the caller's result string: 0 gives "0", -31 gives "1",
					// and both -30 (cancelled) and -32 (unknown outcome) give "2". Any other code
					// leaves arrResult[0] null and the log text empty, but message 3 is still
					// sent.
					switch (resultCode) {
					case 0: // 支付成功
						sMessage = "支付成功:" + resultDesc;
						arrResult[0] = "0";
						break;
					case -31: // 支付失败
						sMessage = "支付失败：" + resultDesc;
						arrResult[0] = "1";
						break;
					case -30: // 取消支付
						sMessage = "取消支付";
						arrResult[0] = "2";
						break;
					case -32: // 支付结果未知
						sMessage = "订单已经提交，支付结果未知";
						arrResult[0] = "2";
						break;
					default:
						break;
					}
					Message msg = MakeMessage(3, arrResult);
					getPlatformHandler().sendMessage(msg);
					
					GALog(sMessage);
				}
			});
		}

		// 打开平台中心
		public void openCenter()
		{
			
		}
		
		public void setToolBarVisible(boolean isVisible)
		{
		}
		// 平台注销
		public void logout() 
		{
			BDGameSDK.logout();
		}
		
		public void init() 
		{

		}

		@Override
		public boolean isLogined() {
			// Always returns false, whatever the login callbacks have reported.
			return false;
		}
		
		
		public void initFirst() 
		{
			initBaidu();
		}

		public void initBaidu() {
			BDGameSDKSetting appInfo = new BDGameSDKSetting();
			appInfo.setAppID(0);
			appInfo.setAppKey("YOUR_APP_KEY");
			appInfo.setDomain(BDGameSDKSetting.Domain.RELEASE);
			appInfo.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

			// On success the caller gets empty message 17. Any nonzero code finishes the activity.
			BDGameSDK.init(getActivity(), appInfo,new IResponse<Void>() {
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {
					case 0: // 初始化成功
						GALog("001 初始化成功");
						getPlatformHandler().sendEmptyMessage(17);
						break;
					default: // 初始化失败
						GALog("002 初始化失败");
						getActivity().finish();
						break;
					}
				}
			});

			// A successful account switch sends 6 and then message 1 with [uid, token], the same
			// layout that login() uses. Code -21 sends 5 and then 6. Other codes are ignored.
			BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {
					case 0:
						GALog("010 登录成功");
						getPlatformHandler().sendEmptyMessage(6);
						// 登录成功
						Message msg = MakeMessage(1, new String[]{BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken()});
						getPlatformHandler().sendMessage(msg);
						break;
					case -21:
						GALog("011 登录失败");
						getPlatformHandler().sendEmptyMessage(5);
						getPlatformHandler().sendEmptyMessage(6);
						
						break;
					default:
						break;
					}
				}
			});

			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					// Only code 0 is treated as an expired session and sends message 6.
					if (resultCode != 0) {
						return;
					}
					GALog("012 会话失效");
					getPlatformHandler().sendEmptyMessage(6);
				}
			});

			//半屏广告
			mActivityAdPage = new ActivityAdPage(getActivity(), new ActivityAdPage.Listener() {
					@Override
					public void onClose() {
						//onClose表示关闭广告时应用进行继续操作
						GALog("013 继续游戏");
					}
			});
			// Created after the init call is issued, so XGame's lifecycle forwarding starts only
			// once this method has run.
			mActivityAnalytics = new ActivityAnalytics(getActivity());
		}
		
		public boolean initNotWait() 
		{
			return true;
		}
		
		public boolean initNotWaitFirst() 
		{
			return false;
		}
		
		// 是否实现了"openCenter"接口
		public boolean openCenterExist() 
		{
			// False because openCenter has an empty body.
			return false;
		}
		
		// 是否实现了"logout"接口
		public boolean logoutExist() 
		{
			return true;
		}
		
		// 是否实现了"charge"接口
		public boolean chargeExist() 
		{
			return true;
		}
		
		// 平台登陆
		public void login() 
		{
			// Code 0 sends message 1 with [uid, token] and then shows the floating icon. Code -20
			// (login screen closed) and every other failure both send message 5.
			BDGameSDK.login(new IResponse<Void>()
					  {
						@Override
						public void onResponse(int resultCode, String resultDesc, Void extraData) {
							GALog("003 this resultCode is " + resultCode);
							switch (resultCode) 
							{
							case 0:
								String sUid = BDGameSDK.getLoginUid();
								String sAccessToken = BDGameSDK.getLoginAccessToken();
								GALog(
										"004 登录成功 sUid="
												+ sUid);
								// 登录成功
								Message msg = MakeMessage(1, new String[]{sUid, sAccessToken});
								getPlatformHandler().sendMessage(msg);
								//显示浮标
								BDGameSDK.showFloatView(getActivity());
								break;
							case -20:
								//登录界面关闭，未登录
								GALog("005 取消登录");
								getPlatformHandler().sendEmptyMessage(5);
								break;
							default:
								// 登录失败
								GALog("006 登录失败");
								getPlatformHandler().sendEmptyMessage(5);
								break;
							}
						}
						
					  });
		}
}
