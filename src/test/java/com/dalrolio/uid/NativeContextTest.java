/*
 * Exercises every function the extension registers inside a Robolectric activity, the way AIR
 * calls them. start() gives each test a fresh activity and context whose status events land in
 * events. call() invokes a function by name with string arguments and idles the main looper, so
 * anything posted to the main thread has run before the test inspects preferences, broadcasts,
 * dialogs, logs and clocks.
 */
package com.dalrolio.uid;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.NinePatchDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeContextTest
{
	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;
	/**
	 * Holds status events as "code level", e.g. "7 POSITIVE". JUnit makes a new instance for each
	 * test, so every test starts with an empty list.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new NativeExtension().createContext("");
		// This must come before any call, because the functions that use the activity would
		// otherwise throw and return null.
		context.setHost(activity, (code, level) -> events.add(code + " " + level));
		// AIR takes the functions once per context.
		functions = context.getFunctions();
	}

	/** Calls the function by name with string arguments, as ActionScript does; the result as text. */
	private String call(String name, String... args)
	{
		FREObject[] objects = new FREObject[args.length];
		for ( int i = 0; i < args.length; i++ ) {
			objects[i] = FREObject.newObject(args[i]);
		}
		// An unregistered name gives a null function and fails the test with a
		// NullPointerException.
		FREObject result = functions.get(name).call(context, objects);
		shadowOf(Looper.getMainLooper()).idle();
		// The text comes from String.valueOf on the held value, so doubles read like "1234.0" and
		// booleans like "false".
		return result == null ? null : result.toString();
	}

	@Test
	public void startRegistersAllFunctions()
	{
		// There are sixteen names, so containsAll below shows that they are exactly these.
		assertEquals(16, functions.size());
		assertTrue(functions.keySet().containsAll(Arrays.asList("generateUUID", "setValue",
				"getValue", "getTelephonyId", "isWifiEnabled", "getWifiId", "getSignCode", "createShortCut",
				"writeLog", "killOtherApp", "showAlertDialog", "getMetaData", "getBootTimeMillis",
				"getSysTimeMillis", "checkAppTime", "showWebDialog")));
	}

	@Test
	public void checkAppTimeWithClocksInStep()
	{
		// Starting 5 ms back makes the first pass advance the boot clock by a non-zero amount.
		long wall = System.currentTimeMillis() - 5;
		for ( int i = 0; i < 2; i++ ) {
			long now = System.currentTimeMillis();
			// Moving the boot clock by the wall time passed since the last step keeps both clocks
			// in step, as on a device; checkAppTime then returns nothing.
			ShadowSystemClock.advanceBy(Duration.ofMillis(now - wall));
			wall = now;
			assertNull(call("checkAppTime"));
		}
	}

	@Test
	public void showAlertDialog()
	{
		// The arguments are the title, positive label, negative label, event code and message.
		call("showAlertDialog", "Title", "OK", "Cancel", "7", "Body");
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dlg).getTitle());
		assertEquals("Body", shadowOf(dlg).getMessage());
		assertEquals("OK", dlg.getButton(DialogInterface.BUTTON_POSITIVE).getText());

		// This opens a second dialog with code "8" and an empty message, while dlg still refers to
		// the first.
		call("showAlertDialog", "Title2", "OK", "Cancel", "8", "");
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dlg.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Both clicks report code "7", so each dialog keeps the code it was opened with and the
		// newer dialog does not replace it.
		assertEquals(Arrays.asList("7 POSITIVE", "7 NEGATIVE"), events);
		dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title2", shadowOf(dlg).getTitle());
		// An empty message leaves the message view hidden.
		assertEquals(View.GONE, dlg.findViewById(android.R.id.message).getVisibility());

		// With only three arguments nothing is shown, and the latest dialog is still the second
		// one.
		assertNull(call("showAlertDialog", "Title3", "OK", "Cancel"));
		assertEquals("Title2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void generateUUIDGivesNewOnes()
	{
		String first = call("generateUUID");
		assertTrue(first.matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertNotEquals(first, call("generateUUID"));
	}

	@Test
	public void setValueThenGetValue()
	{
		// The value makes a round trip through the app's default shared preferences.
		call("setValue", "name", "Ann");
		assertEquals("Ann", call("getValue", "name"));
	}

	@Test
	public void deviceValues()
	{
		// Each value is planted on the shadow service first, then read back through the function.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35693803");
		assertEquals("35693803", call("getTelephonyId"));

		WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(false);
		assertEquals("false", call("isWifiEnabled"));

		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf(wm).setConnectionInfo(info);
		assertEquals("0a:1b:2c:3d:4e:5f", call("getWifiId"));

		// Editing the package manager's own record changes what getPackageInfo and
		// getApplicationInfo will read.
		PackageInfo own = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		Signature signature = new Signature("0a1b2c");
		own.signatures = new Signature[] { signature };
		// The int hash goes through the int overload, so its text is plain digits.
		assertEquals(String.valueOf(signature.hashCode()), call("getSignCode"));

		own.applicationInfo.metaData = new Bundle();
		// An int entry shows that non-string meta-data comes back as text.
		own.applicationInfo.metaData.putInt("channel", 42);
		assertEquals("42", call("getMetaData", "channel"));
		assertNull(call("getMetaData", "absent"));
		assertNull(call("getValue", "absent"));
	}

	@Test
	public void createShortCutBroadcasts()
	{
		call("createShortCut", "My App");
		Intent shortcut = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("My App", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertFalse(shortcut.getBooleanExtra("duplicate", true));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(Activity.class.getName(), launch.getComponent().getClassName());
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals("com.dalrolio.uid:drawable/icon", icon.resourceName);
	}

	@Test
	public void writeLogAndKillOtherApp()
	{
		call("writeLog", "hello");
		// This takes the last entry under the "debug" tag, so earlier logs with that tag don't
		// matter.
		assertEquals("hello", ShadowLog.getLogsForTag("debug").get(ShadowLog.getLogsForTag("debug").size() - 1).msg);
		call("killOtherApp", "com.other");
		// The shadow keeps the package most recently passed to killBackgroundProcesses.
		assertEquals("com.other", shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.getBackgroundPackage());
	}

	@Test
	public void clocks()
	{
		// This sets a known boot-clock value, and the result is then compared exactly, with delta
		// 0.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1234));
		// The result comes back as a double's text, hence parseDouble.
		assertEquals(android.os.SystemClock.elapsedRealtime(), Double.parseDouble(call("getBootTimeMillis")), 0);
		long before = System.currentTimeMillis();
		double now = Double.parseDouble(call("getSysTimeMillis"));
		// The wall-clock result must fall between readings taken just before and just after the
		// call.
		assertTrue(now >= before && now <= System.currentTimeMillis());
	}

	@Test
	public void withoutArgumentsNothingChanges()
	{
		for ( String name : Arrays.asList("setValue", "getValue", "createShortCut", "writeLog", "killOtherApp",
				"getMetaData", "showWebDialog") ) {
			// Each of these reads args[0], which throws on an empty array; the catch prints the
			// exception and the call gives null.
			assertNull(name, call(name));
		}
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void showWebDialog()
	{
		call("showWebDialog", "http://localhost/page");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
		ViewGroup frame = (ViewGroup) root(dialog).getChildAt(0);
		assertTrue(frame.getBackground() instanceof NinePatchDrawable);
		WebView web = (WebView) frame.getChildAt(0);
		assertEquals("http://localhost/page", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// An ordinary link loads inside the WebView and leaves the dialog open.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost/other"));
		assertTrue(dialog.isShowing());
		assertTrue(client.shouldOverrideUrlLoading(web, "elex://close"));
		assertFalse(dialog.isShowing());

		call("showWebDialog", "http://localhost/page");
		dialog = ShadowDialog.getLatestDialog();
		((ImageView) root(dialog).getChildAt(1)).performClick();
		assertFalse(dialog.isShowing());

		call("showWebDialog", "http://localhost/page");
		dialog = ShadowDialog.getLatestDialog();
		web = (WebView) ((ViewGroup) root(dialog).getChildAt(0)).getChildAt(0);
		client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, "http://localhost/page", null);
		// A failed load after the page has started does not close the dialog at once.
		client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://localhost/page");
		assertTrue(dialog.isShowing());
		// Within one second of main-looper time the dialog is dismissed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog.isShowing());
	}

	/** The dialog's own layout: the frame around the WebView, then the close image. */
	private static ViewGroup root(Dialog dialog)
	{
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}
}
