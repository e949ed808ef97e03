/*
 * Stand-in for the runtime SDK's application class, which no registry serves: it keeps the running
 * application and its app info; the real post-steps have no counterpart here.
 */
package org.appcelerator.titanium;

import android.app.Application;

public abstract class TiApplication
	extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public void postAppInfo()
	{
	}

	public void postOnCreate()
	{
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
