/*
 * Checks XGameNotificationTools.ShowNotification against a faked ActivityManager and
 * NotificationManager. setUp makes this app's task the only recent task and puts the process in
 * the background, the state in which a notification is expected. Each test then changes the
 * process importance or the recent tasks, or varies the JSON payload. It reads back the posted
 * notifications' title, text and flags.
 */
package com.belvirel.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import com.belvirel.jifenghuoying.baidu.XGame;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XGameNotificationToolsTest{
	Activity mActivity;

	@Before
	public void setUp(){
		mActivity = Robolectric.buildActivity(XGame.class).setup().get();
		// As on current Android, the recent-task list holds only the app's own task.
		ActivityManager.RecentTaskInfo oTask = new ActivityManager.RecentTaskInfo();
		// The base intent names XGame in this package, so the one recent task is this app's own.
		oTask.baseIntent = new Intent().setComponent(new ComponentName(mActivity, XGame.class));
		shadowOf(mActivity.getSystemService(ActivityManager.class)).setRecentTasks(Arrays.asList(oTask));
		// Starts in the background, the state in which ShowNotification posts.
		inFront(false);
	}

	void inFront(boolean bInFront){
		// One process entry for this package and pid; only its importance changes between cases.
		ActivityManager.RunningAppProcessInfo oProcess = new ActivityManager.RunningAppProcessInfo(mActivity.getPackageName(), Process.myPid(), null);
		// FOREGROUND counts as in front, CACHED as in the background.
		oProcess.importance = bInFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(mActivity.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(oProcess));
	}

	List<Notification> posted(){
		return shadowOf(mActivity.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	static String title(Notification oNotification){
		// Throws NullPointerException if the notification has no title extra.
		return oNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	@Test
	public void postsOnlyWhileTheAppIsInBackground(){
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"content\":\"Full\"}");
		assertEquals(1, posted().size());
		assertEquals("Energy", title(posted().get(0)));
		assertEquals("Full", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		inFront(true);
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"content\":\"Full\"}");
		// In the foreground nothing new is posted, so the count stays at 1.
		assertEquals(1, posted().size());

		// An empty recent-task list, as for a receiver after the app's task was removed
		inFront(false);
		shadowOf(mActivity.getSystemService(ActivityManager.class)).setRecentTasks(Collections.emptyList());
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"content\":\"Full\"}");
		// With no recent tasks, a background process still gets the notification.
		assertEquals(2, posted().size());
	}

	@Test
	public void payloadRules(){
		XGameNotificationTools.ShowNotification(mActivity, "{\"content\":\"Full\"}");
		// With no title key, the title falls back to "XGame".
		assertEquals("XGame", title(posted().get(0)));
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":");
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"\",\"sound\":\"x\"}");
		// Neither the truncated JSON nor the payload with an empty title and a sound key posts
		// anything, so the count is still 1.
		assertEquals(1, posted().size());
		// By default auto-cancel is set and no-clear is not.
		assertEquals(Notification.FLAG_AUTO_CANCEL, posted().get(0).flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR));

		// "clearable":"0" reverses the flags: no-clear is set and auto-cancel is not.
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"clearable\":\"0\"}");
		assertEquals(2, posted().size());
		// The notifications are picked out by title, because the test does not rely on the order
		// in which the manager returns them.
		for (Notification oNotification : posted()){
			if (title(oNotification).equals("Energy")){
				assertEquals(Notification.FLAG_NO_CLEAR, oNotification.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR));
			}
		}
	}
}
