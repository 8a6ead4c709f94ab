/*
 * Wires the Baidu game SDK into this activity's lifecycle. onCreate hands a new XGamePlatform and
 * this activity to XGamePlatform.OnCreatePlatform, and the later callbacks cast what
 * XGamePlatform.Instance() returns and forward pause, resume and stop to its ad page and analytics
 * objects. onDestroy shuts the SDK down.
 */
package com.belvirel.jifenghuoying.baidu;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.belvirel.tools.XGameActivity;

public class XGame extends XGameActivity{
	
	public XGame(){
		super();
	}
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState); 
		XGamePlatform.OnCreatePlatform(new XGamePlatform(), this);  
    } 
  
    @Override  
    protected void onDestroy() {  
    	super.onDestroy(); 
        // The SDK is torn down only after the base class has finished its own destroy handling.
        BDGameSDK.destroy();  
    }  
  
    @Override  
    protected void onPause() {  
    	super.onPause(); 
    	XGamePlatform oXGamePlatform = (XGamePlatform)XGamePlatform.Instance();
        // Both fields stay null until initBaidu has run, so a pause that comes before SDK setup
        // forwards nothing.
        if (oXGamePlatform.mActivityAdPage != null) {
        	oXGamePlatform.mActivityAdPage.onPause();
        }

        if (oXGamePlatform.mActivityAnalytics != null) {
        	oXGamePlatform.mActivityAnalytics.onPause();
        }
    }  
  
    @Override  
    protected void onResume() {  
    	super.onResume(); 
    	XGamePlatform oXGamePlatform = (XGamePlatform)XGamePlatform.Instance();
    	
        if (oXGamePlatform.mActivityAdPage != null) {
        	oXGamePlatform.mActivityAdPage.onResume();
        }

        if (oXGamePlatform.mActivityAnalytics != null) {
        	oXGamePlatform.mActivityAnalytics.onResume();
        }
    }  
  
    @Override  
    protected void onStop() {  
    	super.onStop(); 
    	XGamePlatform oXGamePlatform = (XGamePlatform)XGamePlatform.Instance();
        // Only the ad page takes onStop; the analytics object is given pause and resume only.
        if (oXGamePlatform.mActivityAdPage != null) {
        	oXGamePlatform.mActivityAdPage.onStop();
        }
    }  
}
