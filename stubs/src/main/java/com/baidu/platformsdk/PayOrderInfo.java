package com.baidu.platformsdk;

// Stand-in for the Baidu SDK's order: it keeps what it is given.
public class PayOrderInfo{
	String mCooperatorOrderSerial;
	String mProductName;
	long mTotalPriceCent;
	int mRatio;
	String mExtInfo;

	public void setCooperatorOrderSerial(String sSerial){ mCooperatorOrderSerial = sSerial; }
	public void setProductName(String sProductName){ mProductName = sProductName; }
	public void setTotalPriceCent(long nCent){ mTotalPriceCent = nCent; }
	public void setRatio(int nRatio){ mRatio = nRatio; }
	public void setExtInfo(String sExtInfo){ mExtInfo = sExtInfo; }

	@Override
	public String toString(){
		return "serial=" + mCooperatorOrderSerial + " product=" + mProductName + " cents=" + mTotalPriceCent
				+ " ratio=" + mRatio + " ext=" + mExtInfo;
	}
}
