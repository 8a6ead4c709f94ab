package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

// Stand-in for the Baidu game SDK's half-screen ad page: it has no ad to show, so it closes
// at once on resume.
public class ActivityAdPage{
	public interface Listener{
		void onClose();
	}

	Listener mListener;

	public ActivityAdPage(Activity oActivity, Listener oListener){
		mListener = oListener;
	}

	public void onResume(){
		Log.i("ActivityAdPage", "onResume: no ad to show");
		mListener.onClose();
	}

	public void onPause(){
		Log.i("ActivityAdPage", "onPause");
	}

	public void onStop(){
		Log.i("ActivityAdPage", "onStop");
	}
}
