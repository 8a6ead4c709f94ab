/*
 * An Activity subclass whose only member is a no-argument constructor.
 */
package com.belvirel.tools;

import android.app.Activity;

// The game's base activity.
public class XGameActivity extends Activity{
	public XGameActivity(){
		super();
	}
}
