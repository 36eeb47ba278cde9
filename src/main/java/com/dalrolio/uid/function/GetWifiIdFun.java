/*
 * Returns the MAC address from the current Wi-Fi connection info as a string, or null on any
 * exception.
 */
package com.dalrolio.uid.function;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetWifiIdFun implements FREFunction{
	/**
	 * Returns the Wi-Fi MAC address.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// The manager comes from the application context, so it holds no reference to the
			// activity.
			WifiManager wm = (WifiManager) context.getActivity().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			return FREObject.newObject(wm.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
