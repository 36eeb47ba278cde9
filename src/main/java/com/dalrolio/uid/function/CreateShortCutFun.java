/*
 * Asks the home-screen launcher, by broadcast, for a shortcut named by the first argument that
 * reopens the calling activity's class with the app's drawable "icon". The result is always null;
 * a missing argument or any other exception is printed and nothing is broadcast.
 */
package com.dalrolio.uid.function;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CreateShortCutFun implements FREFunction{
	/**
	 * Asks the launcher for a home-screen shortcut with the given name and the app's icon that
	 * starts the activity.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			String name = args[0].getAsString();
			Activity activity = context.getActivity();
			Intent launch = new Intent(Intent.ACTION_MAIN);
			launch.addCategory(Intent.CATEGORY_LAUNCHER);
			// The shortcut targets the running activity's own class, so it opens whichever
			// activity hosts the extension.
			launch.setClass(activity, activity.getClass());
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(activity, context.getResourceId("drawable.icon")));
			shortcut.putExtra("duplicate", false);
			activity.sendBroadcast(shortcut);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
