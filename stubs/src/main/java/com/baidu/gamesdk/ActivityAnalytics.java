package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

// Stand-in for the Baidu game SDK's analytics: it logs the activity's pause and resume.
public class ActivityAnalytics{
	public ActivityAnalytics(Activity oActivity){
	}

	public void onResume(){
		Log.i("ActivityAnalytics", "onResume");
	}

	public void onPause(){
		Log.i("ActivityAnalytics", "onPause");
	}
}
