package com.dalrolio.uid.function;

import android.os.SystemClock;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetBootTimeMillis implements FREFunction{
	/**
	 * Returns the milliseconds since boot, the clock that the boot-time check compares with.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			return FREObject.newObject(SystemClock.elapsedRealtime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
