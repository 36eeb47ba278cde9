/*
 * Hands ActionScript the wall-clock time in milliseconds, or null on any exception.
 */
package com.dalrolio.uid.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetSysTimeMillis implements FREFunction{
	/**
	 * Returns the wall-clock time in milliseconds.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// The long widens to the double overload of newObject, as there is no long one.
			return FREObject.newObject(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
