/*
 * Asks the activity manager to end the background processes of the package named by the first
 * argument.
 */
package com.dalrolio.uid.function;

import android.app.ActivityManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class KillOtherAppFun implements FREFunction{
	/**
	 * Kills the background processes of the named package.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			String packageName = args[0].getAsString();
			ActivityManager am = (ActivityManager) context.getActivity()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// This call returns nothing, so ActionScript cannot tell whether any process was
			// ended.
			am.killBackgroundProcesses(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
