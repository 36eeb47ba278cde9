/*
 * Creates extension contexts and keeps the latest one in a static field. That field is used to
 * send status events back to ActionScript. The class also runs a clock check that ends the process
 * when wall time races ahead of elapsed boot time.
 */
package com.dalrolio.uid;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import java.util.Locale;

public class NativeExtension implements FREExtension
{
	private static NativeContext _theNativeContext = null;
	
	private static long appBootTime = 0;
	private static long sysBootTime = 0;
	private static long diffTime = 0;
	
	/**
	 * Records matching wall-clock and monotonic baselines, then calls checkAppBootTime straight
	 * away to set the tolerance.
	 */
	@Override
	public FREContext createContext(String contextType)
	{
		_theNativeContext = new NativeContext();
		appBootTime = System.currentTimeMillis();
		sysBootTime = SystemClock.elapsedRealtime();
		
		checkAppBootTime();
		
		return _theNativeContext;
	}

	@Override
	public void dispose()
	{

	}

	@Override
	public void initialize()
	{

	}
	/**
	 * The first call, with diffTime 0, stores the drift between the two elapsed spans as a
	 * tolerance: 3 ms against 1 ms gives 2. Later calls exit if wall time leads by more than ten
	 * times that, here over 20 ms. A zero drift leaves diffTime at 0, so the next call sets it
	 * again. A backward jump in wall time never triggers the exit.
	 */
	public static final void checkAppBootTime(){
		final long myAppBootTime = System.currentTimeMillis() - appBootTime;
		final long theSysBootTime = SystemClock.elapsedRealtime() - sysBootTime;
		if ( diffTime == 0 ) {
			diffTime = theSysBootTime - myAppBootTime;
			if ( diffTime < 0 ) {
				diffTime = -diffTime;
			}
			Log.d("debug", "diffTime:" + diffTime);
		}else{
			if ( myAppBootTime - theSysBootTime > diffTime * 10 ) {
				String info = String.format(Locale.ENGLISH, 
						"App exit at AppBoot[%d],  SysBoot[%d],  diff[%d]", 
						myAppBootTime, theSysBootTime, diffTime); 
				Log.d("debug", info);
				Process.killProcess(Process.myPid());
				System.exit(0);
			}
		}
		
	}
	
	/**
	 * Does nothing until createContext has run; events go to the latest context.
	 */
	public static final void dispatchStatusEventAsync( String strTag, String strMessage ){
		if ( null != _theNativeContext ) {
			_theNativeContext.dispatchStatusEventAsync ( strTag, strMessage );
		}
	}
}
