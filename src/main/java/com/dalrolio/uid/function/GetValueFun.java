package com.dalrolio.uid.function;

import android.preference.PreferenceManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetValueFun implements FREFunction{
	/**
	 * Returns the value that SetValueFun kept under the key, or null when none is kept.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			String key = args[0].getAsString();
			String value = PreferenceManager.getDefaultSharedPreferences(context.getActivity())
					.getString(key, null);
			if ( value != null ) {
				return FREObject.newObject(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
