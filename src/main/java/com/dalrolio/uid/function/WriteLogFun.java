/*
 * Writes the first argument to the log under the tag "debug"; always returns null.
 */
package com.dalrolio.uid.function;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class WriteLogFun implements FREFunction{
	/**
	 * Writes the message to the debug log.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// A missing argument throws here, and nothing is logged.
			Log.d("debug", args[0].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
