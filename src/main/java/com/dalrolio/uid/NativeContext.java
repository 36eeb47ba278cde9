/*
 * Supplies the native function table for an Adobe AIR extension context. Each key is the name the
 * ActionScript side calls, and each value is the Java handler the runtime invokes for it. The
 * context holds no state of its own, and dispose releases nothing.
 */
package com.dalrolio.uid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dalrolio.uid.function.CheckAppTime;
import com.dalrolio.uid.function.CreateShortCutFun;
import com.dalrolio.uid.function.GenerateUUIDFun;
import com.dalrolio.uid.function.GetBootTimeMillis;
import com.dalrolio.uid.function.GetMetaDataFun;
import com.dalrolio.uid.function.GetSignCodeFun;
import com.dalrolio.uid.function.GetSysTimeMillis;
import com.dalrolio.uid.function.GetTelephonyIdFun;
import com.dalrolio.uid.function.GetValueFun;
import com.dalrolio.uid.function.GetWifiIdFun;
import com.dalrolio.uid.function.IsWifiEnabledFun;
import com.dalrolio.uid.function.KillOtherAppFun;
import com.dalrolio.uid.function.SetValueFun;
import com.dalrolio.uid.function.ShowAlertDialogFun;
import com.dalrolio.uid.function.ShowWebDialog;
import com.dalrolio.uid.function.WriteLogFun;

import java.util.HashMap;
import java.util.Map;

public class NativeContext extends FREContext
{
	@Override
	public void dispose()
	{

	}

    /**
     * Builds a new map with fresh handler instances on each call. Keys must match the ActionScript
     * call names exactly, and a repeated key would replace the earlier entry.
     */
    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();
        
        map.put("generateUUID", 		        new GenerateUUIDFun());
        map.put("setValue", 			        new SetValueFun());
        map.put("getValue", 			        new GetValueFun());
        map.put("getTelephonyId", 				new GetTelephonyIdFun());
        map.put("isWifiEnabled", 				new IsWifiEnabledFun());
        map.put("getWifiId", 					new GetWifiIdFun());
        map.put("getSignCode", 					new GetSignCodeFun());
        map.put("createShortCut", 				new CreateShortCutFun());
        map.put("writeLog", 					new WriteLogFun());
        map.put("killOtherApp", 				new KillOtherAppFun());
        map.put("showAlertDialog", 				new ShowAlertDialogFun());
        map.put("getMetaData", 					new GetMetaDataFun());
        map.put("getBootTimeMillis", 			new GetBootTimeMillis());
        map.put("getSysTimeMillis", 			new GetSysTimeMillis());
        map.put("checkAppTime", 				new CheckAppTime());
        map.put("showWebDialog", 				new ShowWebDialog());

        
        return map;
    }
}
