// Stand-in for the AIR runtime's FREContext: the host hands it the activity and takes the status
// events that the extension sends. AIR brings the real class; this one is left out of the jar.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext
{
	private Activity activity = null;
	private BiConsumer<String, String> host = null;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The host's part: the activity that AIR runs in and where its status events go. */
	public void setHost(Activity activity, BiConsumer<String, String> host)
	{
		this.activity = activity;
		this.host = host;
	}

	public Activity getActivity()
	{
		return activity;
	}

	/** Finds a resource of the app by "type.name", such as "drawable.icon"; 0 when there is none. */
	public int getResourceId(String name)
	{
		int dot = name.indexOf('.');
		return activity.getResources().getIdentifier(name.substring(dot + 1), name.substring(0, dot),
				activity.getPackageName());
	}

	public void dispatchStatusEventAsync(String code, String level)
	{
		host.accept(code, level);
	}
}
