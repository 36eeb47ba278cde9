/*
 * Returns, as an int, the hash code of the first signature recorded for the app's own package; any
 * failure gives null.
 */
package com.dalrolio.uid.function;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetSignCodeFun implements FREFunction{
	/**
	 * Returns the hash code of the first signature of the app's own package.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			Activity activity = context.getActivity();
			// An empty or null signatures array throws here, and the catch turns that into a null
			// result.
			return FREObject.newObject(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].hashCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
