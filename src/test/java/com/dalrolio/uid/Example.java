package com.dalrolio.uid;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The AIR host's part: starts an activity, creates the extension as AIR does and calls the
 * functions given as -Dcalls="name,arg,...;name,...", printing each result and status event.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLog.stream = System.out;
		FREExtension extension = new NativeExtension();
		extension.initialize();
		long wall = System.currentTimeMillis();
		FREContext context = extension.createContext("");
		context.setHost(activity, (code, level) -> System.out.println("  status event: " + code + " " + level));
		Map<String, FREFunction> functions = context.getFunctions();
		for ( String call : System.getProperty("calls", "generateUUID").split(";") ) {
			String[] parts = call.split(",", -1);
			FREObject[] args = new FREObject[parts.length - 1];
			for ( int i = 1; i < parts.length; i++ ) {
				args[i - 1] = FREObject.newObject(parts[i]);
			}
			// A device's boot clock runs with its wall clock; Robolectric's stands still.
			long now = System.currentTimeMillis();
			ShadowSystemClock.advanceBy(Duration.ofMillis(now - wall));
			wall = now;
			FREObject result = functions.get(parts[0]).call(context, args);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(parts[0] + Arrays.toString(Arrays.copyOfRange(parts, 1, parts.length)) + " -> " + result);
		}
	}
}
