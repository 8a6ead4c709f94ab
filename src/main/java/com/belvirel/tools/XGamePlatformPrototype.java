/*
 * Joins one channel's platform to the game engine through a single static instance.
 * OnCreatePlatform must run first: it stores the activity, builds a handler on the main looper and
 * only then publishes the platform, so Instance() is null before that call. Subclasses do the
 * channel work in the abstract methods. They report back by building messages with MakeMessage and
 * sending them to that handler, which passes each what code and its String[] parameters to
 * XGameEngine.OnPlatformMessage on the main thread.
 */
package com.belvirel.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.belvirel.engine.XGameEngine;

// The bridge between the game engine and one channel's platform: the engine calls the platform
// through Instance(), and the platform's results reach the engine through getPlatformHandler().
public abstract class XGamePlatformPrototype{
	/**
	 * Set only by OnCreatePlatform; a second call replaces the earlier platform.
	 */
	static XGamePlatformPrototype s_oInstance = null;
	Activity mActivity = null;
	Handler mPlatformHandler = null;

	public static XGamePlatformPrototype Instance(){
		return s_oInstance;
	}

	public static void OnCreatePlatform(XGamePlatformPrototype oPlatform, Activity oActivity){
		oPlatform.mActivity = oActivity;
		// The main looper makes delivery run on the UI thread, whatever thread sent the message.
		oPlatform.mPlatformHandler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message oMessage){
				// The obj is cast to String[], so a message with any other non-null obj throws
				// ClassCastException; a null obj passes through as null.
				XGameEngine.OnPlatformMessage(oMessage.what, (String[])oMessage.obj);
			}
		};
		// Published after the activity and handler are set, so a caller on this thread never gets
		// a half-built platform.
		s_oInstance = oPlatform;
	}

	public Activity getActivity(){
		return mActivity;
	}

	public Handler getPlatformHandler(){
		return mPlatformHandler;
	}

	/**
	 * The message is only built, with this handler as its target, and is not sent; the caller must
	 * send it. Calling this before OnCreatePlatform throws NullPointerException because the
	 * handler is still null.
	 */
	public Message MakeMessage(int nWhat, String[] arrParams){
		return mPlatformHandler.obtainMessage(nWhat, arrParams);
	}

	public void GALog(String sMessage){
		Log.d("XGamePlatform", sMessage);
	}

	public abstract void initFirst();
	public abstract void init();
	public abstract boolean initNotWaitFirst();
	public abstract boolean initNotWait();
	public abstract void login();
	public abstract void logout();
	public abstract void charge(String[] sParams);
	public abstract void openCenter();
	public abstract void setToolBarVisible(boolean isVisible);
	public abstract boolean isLogined();
	public abstract boolean openCenterExist();
	public abstract boolean logoutExist();
	public abstract boolean chargeExist();
}
