package com.belvirel.engine;

import android.util.Log;

import java.util.Arrays;

// Stand-in for the game engine, a host these machines lack: it receives each platform message
// and logs it, so that a run shows what the game received.
public class XGameEngine{
	public static void OnPlatformMessage(int nWhat, String[] arrParams){
		Log.i("XGameEngine", nWhat + " " + Arrays.toString(arrParams));
	}
}
