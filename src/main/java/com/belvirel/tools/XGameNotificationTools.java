/*
 * Posts a status-bar notification from a JSON payload, but only while the app is not in the
 * foreground. ShowNotification copies every JSON key into a string map, fills in defaults, and
 * builds the notification with the legacy constructor and setLatestEventInfo. Tapping it reopens
 * the class of the given context with a "payload" extra. The static counter s_nNotifyCount is
 * shared by all calls and gives each notification its own request code and id.
 */
package com.belvirel.tools;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XGameNotificationTools {
	/**
	 * Incremented once per posted notification. It restarts at 0 whenever the process starts,
	 * because it is a static field.
	 */
	static int s_nNotifyCount = 0;
	
	/**
	 * The app counts as foreground when its own process runs with foreground importance; a null
	 * process list counts as background.
	 */
	public static boolean IsAppOnForeground(Context oContext) {  
		ActivityManager amActivityMgr = (ActivityManager) oContext.getSystemService(Context.ACTIVITY_SERVICE);  
	    String packageName = oContext.getPackageName();  
	  
	    List<ActivityManager.RunningAppProcessInfo> infos=amActivityMgr.getRunningAppProcesses();  
	     
	    if(infos==null){   
	        return false;  
	    }  
	    for(ActivityManager.RunningAppProcessInfo info : infos){  
	        // Only the process named exactly after the package counts; other processes of the same
	        // app are not checked.
	        if(info.processName.equals(packageName) && info.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){  
	            return true;  
	        }  
	    }  
	    return false;
	
	}  
	 	 
	
		/**
		 * Returns without posting when the app is in the foreground, when the payload is not valid
		 * JSON, or when both title and content are empty.
		 */
		public static void ShowNotification(Context oContext, String sPayload)
		{
			if (IsAppOnForeground(oContext) == false)
			{
				Resources oResources = oContext.getResources();
				// Resources are looked up by name at runtime. getIdentifier returns 0 when no such
				// resource exists.
				int nIconID = oResources.getIdentifier("icon", "drawable", oContext.getPackageName());
				int nAppNameStringID = oResources.getIdentifier("app_name", "string", oContext.getPackageName());
				
				Map<String, String> oMap = new HashMap<String, String>();
				try {  
					JSONObject oJSONObject= new JSONObject(sPayload);  
					Iterator<String> it = oJSONObject.keys(); 
					while (it.hasNext()) 
				    {
				    	String key = it.next();
				    	// getString turns non-string values into text, so a numeric vibrate of 0
				    	// becomes "0".
				    	oMap.put(key, oJSONObject.getString(key));
				    }
				} catch (JSONException e) {  
	                e.printStackTrace();
	                return;
				}
				
				String sTitle = oMap.get("title");
				String sContent = oMap.get("content");
				String sIcon = oMap.get("icon");
				String sSound = oMap.get("sound");
				String sVibrate = oMap.get("vibrate");
				int nVibrate = 0;
				int nClearable = 0;
				String sClearable = oMap.get("clearable");
				String sTapPayload = oMap.get("payload");		
				
				if (sTitle == null)
				{
					sTitle = "";
				}
				if (sContent == null)
				{
					sContent = "";
				}
				if (sIcon == null)
				{
					sIcon = "";
				}
				if (sSound == null)
				{
					sSound = "";
				}
				if (sVibrate == null)
				{
					sVibrate = "1";
				}
				// A missing vibrate value defaults to "1". A non-integer such as "true" makes
				// parseInt throw, and nothing here catches it.
				nVibrate = Integer.parseInt(sVibrate);
				if (sClearable == null)
				{
					sClearable = "1";
				}
				// A missing clearable value defaults to "1", which later selects auto-cancel.
				nClearable = Integer.parseInt(sClearable);
				
				if (sTapPayload == null)
				{
					sTapPayload = "";
				}
				
				
				if (sTitle.equals("") && sContent.equals(""))
				{
					return;
				}
				
				if (sTitle.equals(""))
				{
					// An empty title falls back to the app_name string, so a payload with content
					// alone still shows a title.
					sTitle = oContext.getString(nAppNameStringID);
				}
				
				Log.d("","xym @@# sTitle=" + sTitle + ", sContent=" + sContent + ", sIcon=" + sIcon + ", sSound=" + sSound + ", nVibrate=" + nVibrate + ", nClearable=" + nClearable + ", sPayload=" + sTapPayload);
				
				NotificationManager oNotificationManager = (NotificationManager)oContext.getSystemService(Context.NOTIFICATION_SERVICE);  
				long when = System.currentTimeMillis();
				Notification oNotification= new Notification(nIconID, "", when );
				
				if (!sIcon.equals(""))
				{
					
				}
				
				if (!sSound.equals(""))
				{
				  	// The sound string is parsed as a URI. With no sound given, the system default
				  	// sound is used instead.
				  	oNotification.sound = Uri.parse(sSound);
				}
				else
				{
					oNotification.defaults |= Notification.DEFAULT_SOUND;
				}

				// Only exactly 1 enables vibration; a value of 2 gives none.
				if (nVibrate == 1)
				{
					oNotification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				
				// flags is assigned, not OR-ed. 0 makes the notification non-clearable, and any
				// other value (for example 5) makes it cancel when tapped.
				if (nClearable == 0)
				{
					oNotification.flags = Notification.FLAG_NO_CLEAR;
				}
				else
				{
					oNotification.flags = Notification.FLAG_AUTO_CANCEL;
				}
				// The target is the context's own class, and the payload extra hands the tap data
				// back to that activity. NEW_TASK lets the launch work from a context that is not
				// an activity.
				Intent intent = new Intent(oContext, oContext.getClass());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				                Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("payload", sTapPayload);
				
				
				// Each notification's own request code keeps its payload apart from the others'.
				oNotification.setLatestEventInfo(oContext, sTitle, sContent,PendingIntent.getActivity(oContext, s_nNotifyCount, intent, PendingIntent.FLAG_UPDATE_CURRENT));  
				
				// The id is the counter before its increment plus the app_name resource id, so
				// each call in one process run gets a new id and does not replace an earlier
				// notification. After a restart the ids begin again from the same base.
				int nNotifyID = s_nNotifyCount++;
				nNotifyID += nAppNameStringID;
				oNotificationManager.notify(nNotifyID, oNotification);
			}
		}
}
