package com.dalrolio.uid.function;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalrolio.uid.NativeExtension;

public class ShowAlertDialogFun implements FREFunction{
	/**
	 * Executes the logic of the ShowAlertDialogFun class.
	 * 
	 * @param context
	 *            The context this is called from.
	 * @param args
	 *            Arguments from AIR.
	 * @return Result of the extension.
	 */
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			// Fewer than four arguments throws inside the try: no dialog, null returned.
			String strMsg =  args[0].getAsString();
			String btnOK  =  args[1].getAsString();
			String btnCancel = args[2].getAsString();
			// Each dialog's listeners keep its own code, so a click reports the dialog clicked.
			final String strDialogCode = args[3].getAsString();
			AlertDialog dlg = new AlertDialog.Builder(context.getActivity()).create();
			dlg.setIcon(context.getResourceId("drawable.icon"));
			dlg.setTitle(strMsg);
			// Body text needs exactly five arguments and a non-empty fifth; otherwise only the
			// title shows.
			if(args.length == 5) // has details
			{
				strMsg = args[4].getAsString();
				if( strMsg != null && strMsg.length() > 0)
				{
					dlg.setMessage(strMsg);
				}
			}
			dlg.setButton(DialogInterface.BUTTON_POSITIVE, btnOK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						NativeExtension.dispatchStatusEventAsync(strDialogCode, "POSITIVE");
				}
			});
			dlg.setButton(DialogInterface.BUTTON_NEGATIVE, btnCancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
						NativeExtension.dispatchStatusEventAsync(strDialogCode,"NEGATIVE");
				}
			});
			
			
			dlg.show();
		}catch (IllegalStateException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null; 
	}
}
