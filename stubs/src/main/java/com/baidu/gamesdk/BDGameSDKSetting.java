package com.baidu.gamesdk;

// Stand-in for the Baidu game SDK's settings: it keeps what it is given.
public class BDGameSDKSetting{
	public enum Domain{ RELEASE }
	public enum Orientation{ LANDSCAPE }

	int mAppID;
	String mAppKey;
	Domain mDomain;
	Orientation mOrientation;

	public void setAppID(int nAppID){ mAppID = nAppID; }
	public void setAppKey(String sAppKey){ mAppKey = sAppKey; }
	public void setDomain(Domain oDomain){ mDomain = oDomain; }
	public void setOrientation(Orientation oOrientation){ mOrientation = oOrientation; }
}
