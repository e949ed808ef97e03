/*
 * Launches the app the way a device would, resolving the launcher activity from the manifest and
 * driving it to the resumed state. It then prints what the application registered with the
 * runtime, the module registry and the asset helper. Unlike the assertion tests, it checks nothing
 * and only reports.
 */
package com.sytaza.rucheconnectee;

import android.app.Activity;
import android.content.Intent;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): Robolectric creates the app from its manifest, the launcher
 * activity opens, and what the runtime got is printed. Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		// Uses the application's own package name, so it follows whatever the manifest declares; a
		// manifest without a launcher gives null here, which fails on the next line.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
			.asSubclass(Activity.class), launch).setup().get();
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("launcher opened: " + activity.getClass().getName());
		System.out.println("app: " + info.getName() + " " + info.getVersion() + ", deploy type " + info.getDeployType());
		System.out.println("V8 external modules: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules());
		System.out.println("V8 CommonJS modules: " + V8Runtime.getExternalCommonJsModules());
		// Prints in registration order, since the registry is a LinkedHashMap; only JavaScript
		// modules get the suffix.
		for (KrollModuleInfo module : KrollModule.getCustomModuleInfos().values()) {
			System.out.println("module info: " + module.getName() + " (" + module.getId() + ")" + (module.isJSModule() ? ", JS module" : ""));
		}
		System.out.println("asset paths: " + KrollAssetHelper.getAssetPaths().size());
		// readAsset returns null for a missing asset, so if either name is absent the run ends
		// with a NullPointerException.
		System.out.println("ti.main.js: " + KrollAssetHelper.readAsset("ti.main.js").length() + " chars, app.js: "
			+ KrollAssetHelper.readAsset("app.js").length() + " chars");
	}
}
