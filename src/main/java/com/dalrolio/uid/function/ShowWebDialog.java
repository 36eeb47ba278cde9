/*
 * Shows a WebDialog over the activity that loads the URL given as the first argument.
 */
package com.dalrolio.uid.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalrolio.uid.WebDialog;

public class ShowWebDialog implements FREFunction{
	/**
	 * Shows the URL in a WebDialog over the activity.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// A missing argument throws before the dialog is built, so nothing is shown.
			new WebDialog(context.getActivity(), args[0].getAsString()).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
