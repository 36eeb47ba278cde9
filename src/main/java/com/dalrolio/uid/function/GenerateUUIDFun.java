package com.dalrolio.uid.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.UUID;

public class GenerateUUIDFun implements FREFunction{
	/**
	 * Returns a new random UUID string on every call.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			return FREObject.newObject(UUID.randomUUID().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
