package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

// Stand-in for the Baidu game SDK: sign-in and billing are not rebuilt. Init and login succeed,
// pay answers unpaid; the result codes and the listeners are kept in fields, so that a test can
// play the SDK's side.
public class BDGameSDK{
	public static int s_nInitResult = 0;
	public static int s_nLoginResult = 0;
	public static int s_nPayResult = -31;
	public static IResponse<Void> s_oChangeAccountListener = null;
	public static IResponse<Void> s_oSessionInvalidListener = null;
	static int s_nUserCount = 0;
	static String s_sLoginUid = null;
	static String s_sLoginAccessToken = null;

	public static void init(Activity oActivity, BDGameSDKSetting oSetting, IResponse<Void> oResponse){
		oResponse.onResponse(s_nInitResult, "init", null);
	}

	public static void login(IResponse<Void> oResponse){
		if (s_nLoginResult == 0){
			s_sLoginUid = "user" + (++s_nUserCount);
			s_sLoginAccessToken = UUID.randomUUID().toString();
		}
		oResponse.onResponse(s_nLoginResult, "login", null);
	}

	public static String getLoginUid(){
		return s_sLoginUid;
	}

	public static String getLoginAccessToken(){
		return s_sLoginAccessToken;
	}

	public static void logout(){
		s_sLoginUid = null;
		s_sLoginAccessToken = null;
	}

	public static void destroy(){
		logout();
	}

	public static void showFloatView(Activity oActivity){
		Log.i("BDGameSDK", "float view shown");
	}

	public static void pay(PayOrderInfo oOrder, String sNotifyUrl, IResponse<PayOrderInfo> oResponse){
		Log.i("BDGameSDK", "pay " + oOrder);
		oResponse.onResponse(s_nPayResult, "pay", oOrder);
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> oListener){
		s_oChangeAccountListener = oListener;
	}

	public static void setSessionInvalidListener(IResponse<Void> oListener){
		s_oSessionInvalidListener = oListener;
	}
}
