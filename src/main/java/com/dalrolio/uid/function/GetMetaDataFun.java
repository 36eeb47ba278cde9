/*
 * Reads the manifest meta-data of the app's own package under the key given as the first argument
 * and returns it as text. An absent key, a missing argument or any lookup failure gives null.
 */
package com.dalrolio.uid.function;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetMetaDataFun implements FREFunction{
	/**
	 * Returns the application's meta-data value under the key as a string, or null when absent.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			String key = args[0].getAsString();
			Activity activity = context.getActivity();
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			if ( value != null ) {
				// String.valueOf turns a non-string entry into text, e.g. an int 42 into "42".
				return FREObject.newObject(String.valueOf(value));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
