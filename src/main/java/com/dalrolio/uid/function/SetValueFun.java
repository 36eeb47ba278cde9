package com.dalrolio.uid.function;

import android.preference.PreferenceManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SetValueFun implements FREFunction{
	/**
	 * Keeps the value (second argument) under the key (first argument) in the app's private
	 * preferences, the file that GetValueFun reads.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			String key = args[0].getAsString();
			String value = args[1].getAsString();
			PreferenceManager.getDefaultSharedPreferences(context.getActivity()).edit()
					.putString(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
