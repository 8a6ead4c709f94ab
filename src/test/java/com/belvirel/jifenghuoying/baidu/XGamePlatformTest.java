/*
 * Checks the platform that XGame registers at launch against BDGameSDK, whose static result codes
 * and saved listeners each test sets to choose the SDK's answers. Platform results travel as
 * messages through the main-looper handler to XGameEngine, which logs them under the XGameEngine
 * tag. received() idles the looper and collects those log lines as "what [params]". The tests then
 * compare the codes and parameters that each platform call, SDK callback or lifecycle step sends
 * to the engine.
 */
package com.belvirel.jifenghuoying.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.belvirel.tools.XGamePlatformPrototype;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XGamePlatformTest{
	ActivityController<XGame> mController;
	XGamePlatformPrototype mPlatform;

	@Before
	public void setUp(){
		// These fields are static and outlive a test, so each test starts from success for init
		// and login and from -31 for pay.
		BDGameSDK.s_nInitResult = 0;
		BDGameSDK.s_nLoginResult = 0;
		BDGameSDK.s_nPayResult = -31;
		// setup() runs create, start and resume; the launch test shows that this registers the
		// platform with this activity.
		mController = Robolectric.buildActivity(XGame.class).setup();
		mPlatform = XGamePlatformPrototype.Instance();
	}

	// What reached the engine since the last call, each as "what [params]".
	List<String> received(){
		// Posted messages reach the engine only when the main looper runs. Clearing the log
		// afterwards makes each call return only what arrived since the previous one, and it also
		// drops lines under every other tag.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> arrMessages = logs("XGameEngine");
		ShadowLog.clear();
		return arrMessages;
	}

	static List<String> logs(String sTag){
		return ShadowLog.getLogsForTag(sTag).stream().map(oItem -> oItem.msg).collect(Collectors.toList());
	}

	@Test
	public void launchRegistersPlatform(){
		assertTrue(mPlatform instanceof XGamePlatform);
		assertSame(mController.get(), mPlatform.getActivity());
	}

	@Test
	public void initFirstPostsReadyOrFinishes(){
		mPlatform.initFirst();
		// What 17 with no parameters; Arrays.toString(null) prints "null".
		assertEquals(Arrays.asList("17 null"), received());
		assertFalse(mController.get().isFinishing());

		// A failed init sends nothing and finishes the activity.
		BDGameSDK.s_nInitResult = -1;
		mPlatform.initFirst();
		assertEquals(Arrays.asList(), received());
		assertTrue(mController.get().isFinishing());
	}

	@Test
	public void loginPostsUserOrFailureAndLogoutClearsIt(){
		mPlatform.login();
		assertEquals(Arrays.asList("float view shown"), logs("BDGameSDK"));
		// The uid and token are read back from BDGameSDK after login, so the test does not depend
		// on their generated values.
		assertEquals(Arrays.asList("1 [" + BDGameSDK.getLoginUid() + ", " + BDGameSDK.getLoginAccessToken() + "]"), received());

		mPlatform.logout();
		assertNull(BDGameSDK.getLoginUid());
		assertNull(BDGameSDK.getLoginAccessToken());

		// Both failure codes, -20 and -1, give the same what 5 with no parameters.
		for (int nCode : new int[]{-20, -1}){
			BDGameSDK.s_nLoginResult = nCode;
			mPlatform.login();
			assertEquals(Arrays.asList("5 null"), received());
		}
	}

	@Test
	public void chargeAsksForCentsAndPostsResult(){
		// These arrays pair each pay code with the result parameter expected for it: -31 gives
		// "1", 0 gives "0", and -30 and -32 both give "2".
		int[] arrCodes = {-31, 0, -30, -32};
		String[] arrResults = {"1", "0", "2", "2"};
		for (int i = 0; i < arrCodes.length; i++){
			BDGameSDK.s_nPayResult = arrCodes[i];
			mPlatform.charge(new String[]{"A100", "6", "Gold"});
			// The amount "6" reaches pay as 600 cents, and the order serial A100 is also sent as
			// the extra info.
			assertEquals(Arrays.asList("pay serial=A100 product=Gold cents=600 ratio=10 ext=A100"), logs("BDGameSDK"));
			assertEquals(Arrays.asList("3 [" + arrResults[i] + "]"), received());
		}
	}

	@Test
	public void accountSwitchAndSessionExpiry(){
		mPlatform.initFirst();
		received();
		// Logs a user in directly, outside the platform, so that the account-switch listener has a
		// current user to report.
		BDGameSDK.login((nCode, sDesc, oExtra) -> {});
		BDGameSDK.s_oChangeAccountListener.onResponse(0, "", null);
		// A successful switch sends 6 first, then 1 with the new user.
		assertEquals(Arrays.asList("6 null", "1 [" + BDGameSDK.getLoginUid() + ", " + BDGameSDK.getLoginAccessToken() + "]"), received());
		BDGameSDK.s_oChangeAccountListener.onResponse(-21, "", null);
		// A failed switch sends 5, then 6.
		assertEquals(Arrays.asList("5 null", "6 null"), received());

		BDGameSDK.s_oSessionInvalidListener.onResponse(0, "", null);
		assertEquals(Arrays.asList("6 null"), received());
		// The session listener sends 6 for code 0 and nothing for code 1.
		BDGameSDK.s_oSessionInvalidListener.onResponse(1, "", null);
		assertEquals(Arrays.asList(), received());
	}

	@Test
	public void lifecycleReachesAdPageAndAnalytics(){
		mPlatform.initFirst();
		mPlatform.login();
		// Clears the init and login lines so that only lifecycle logging is checked.
		ShadowLog.clear();
		mController.pause();
		assertEquals(Arrays.asList("onPause"), logs("ActivityAdPage"));
		assertEquals(Arrays.asList("onPause"), logs("ActivityAnalytics"));
		ShadowLog.clear();
		mController.resume();
		assertEquals(Arrays.asList("onResume: no ad to show"), logs("ActivityAdPage"));
		assertEquals(Arrays.asList("onResume"), logs("ActivityAnalytics"));
		// Resume also logs one line under the XGamePlatform tag.
		assertEquals(Arrays.asList("013 继续游戏"), logs("XGamePlatform"));
		ShadowLog.clear();
		// Stop reaches only the ad page; analytics gets the pause alone.
		mController.pause().stop();
		assertEquals(Arrays.asList("onPause", "onStop"), logs("ActivityAdPage"));
		assertEquals(Arrays.asList("onPause"), logs("ActivityAnalytics"));
		mController.destroy();
		// Destroying the activity leaves no logged-in user.
		assertNull(BDGameSDK.getLoginUid());
	}
}
