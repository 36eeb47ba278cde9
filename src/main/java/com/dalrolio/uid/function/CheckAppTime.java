package com.dalrolio.uid.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalrolio.uid.NativeExtension;

public class CheckAppTime implements FREFunction{
	/**
	 * Executes the logic of the CheckAppTime class.
	 * 
	 * @param context
	 *            The context this is called from.
	 * @param args
	 *            Arguments from AIR.
	 * @return Result of the extension.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Arguments are ignored and null always goes back to AIR; the boot-time check is the only
		// effect.
		NativeExtension.checkAppBootTime();
		return null;
	}
}
