/*
 * Runs the platform through init, login, charge and logout in that order and prints every log
 * line.
 */
package com.belvirel.jifenghuoying.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirel.tools.XGamePlatformPrototype;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: Robolectric plays Android and launches XGame, then this class calls the platform
// as the game engine would. It asserts nothing; run it with: mvn test -Dtest=XGameStart
@RunWith(RobolectricTestRunner.class)
public class XGameStart{
	@Test
	public void start(){
		// Sends all logging, including the engine's received messages, to standard output.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(XGame.class).setup();
		XGamePlatformPrototype oPlatform = XGamePlatformPrototype.Instance();
		oPlatform.initFirst();
		// Idling after each call delivers that call's messages before the next call starts, so the
		// printed output keeps the call order.
		shadowOf(Looper.getMainLooper()).idle();
		oPlatform.init();
		shadowOf(Looper.getMainLooper()).idle();
		oPlatform.login();
		shadowOf(Looper.getMainLooper()).idle();
		oPlatform.charge(new String[]{"A100", "6", "Gold"});
		shadowOf(Looper.getMainLooper()).idle();
		oPlatform.logout();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
