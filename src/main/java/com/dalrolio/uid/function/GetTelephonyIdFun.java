/*
 * Returns the phone's device id from the telephony service as a string, or null if the lookup
 * throws.
 */
package com.dalrolio.uid.function;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetTelephonyIdFun implements FREFunction{
	/**
	 * Returns the phone's device id (IMEI or MEID).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			TelephonyManager tm = (TelephonyManager) context.getActivity()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Without phone-state permission the platform throws here, and the catch reports it
			// before returning null.
			return FREObject.newObject(tm.getDeviceId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
