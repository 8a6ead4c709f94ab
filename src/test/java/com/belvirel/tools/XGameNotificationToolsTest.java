package com.belvirel.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.belvirel.jifenghuoying.baidu.XGame;

import java.util.Arrays;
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
		inFront("com.example.other");
	}

	void inFront(String sPackage){
		ActivityManager.RecentTaskInfo oTask = new ActivityManager.RecentTaskInfo();
		oTask.baseIntent = new Intent().setComponent(new ComponentName(sPackage, sPackage + ".Main"));
		shadowOf(mActivity.getSystemService(ActivityManager.class)).setRecentTasks(Arrays.asList(oTask));
	}

	List<Notification> posted(){
		return shadowOf(mActivity.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	static String title(Notification oNotification){
		return oNotification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
	}

	@Test
	public void postsOnlyWhileAnotherAppIsInFront(){
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"content\":\"Full\"}");
		assertEquals(1, posted().size());
		assertEquals("Energy", title(posted().get(0)));
		assertEquals("Full", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		inFront(mActivity.getPackageName());
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"content\":\"Full\"}");
		assertEquals(1, posted().size());
	}

	@Test
	public void payloadRules(){
		XGameNotificationTools.ShowNotification(mActivity, "{\"content\":\"Full\"}");
		assertEquals("XGame", title(posted().get(0)));
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":");
		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"\",\"sound\":\"x\"}");
		assertEquals(1, posted().size());
		assertEquals(Notification.FLAG_AUTO_CANCEL, posted().get(0).flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR));

		XGameNotificationTools.ShowNotification(mActivity, "{\"title\":\"Energy\",\"clearable\":\"0\"}");
		assertEquals(2, posted().size());
		for (Notification oNotification : posted()){
			if (title(oNotification).equals("Energy")){
				assertEquals(Notification.FLAG_NO_CLEAR, oNotification.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR));
			}
		}
	}
}
