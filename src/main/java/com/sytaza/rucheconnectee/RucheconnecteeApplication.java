/*
 * Boots the Titanium application. On create it sets the app metadata, installs AssetCryptImpl as
 * the asset crypt, builds a V8 runtime and registers the map, barcode and Play Services bootstraps
 * and the Play Services CommonJS source on it. It then initialises Kroll with that runtime and
 * records descriptive info for the three modules. Registration has to happen before
 * KrollRuntime.init hands the runtime over, and a bootstrap class that cannot be loaded stops
 * startup.
 */
package com.sytaza.rucheconnectee;

import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class RucheconnecteeApplication 
	extends TiApplication
{
	private static final String TAG = "RucheconnecteeApplication";

	@Override
	public void onCreate() 
	{
		super.onCreate();

		// Assigned before postAppInfo is called, so the inherited field holds this app's metadata
		// at that point.
		appInfo = new RucheconnecteeAppInfo(this);

		postAppInfo();

		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		V8Runtime v8Runtime = new V8Runtime();

		try{
			// If Class.forName fails, for example because the class is absent from the build, the
			// catch logs and rethrows. Checked throwables and errors are wrapped in a
			// RuntimeException, so the app fails at launch rather than running without the module.
			v8Runtime.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.map.MapBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try{
			v8Runtime.addExternalModule("ti.barcode", (Class) Class.forName("ti.barcode.BarcodeBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.barcode.BarcodeBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try{
			v8Runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}
		try{
			// This call is static and registers a class that provides the module's JavaScript
			// source, unlike the bootstrap registrations above, which go on the runtime instance.
			V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
		} catch (Throwable t) {
			Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
			throw (t instanceof RuntimeException) ? (RuntimeException) t : new RuntimeException(t);
		}

		// This runs only after all four registrations have succeeded.
		KrollRuntime.init(this, v8Runtime);
		postOnCreate();
	
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map","ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2", "Copyright (c) 2013-present by Axway, Inc."));
	
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode","ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "4.0.2", "Lets you process 1D/2D barcodes.", "Alex Sample & Robin Sample", "Apache License, Version 2.0", "Copyright (c) 2010-2016 by Appcelerator, Inc."));
	
		// Play services is registered as a JavaScript module
		KrollModuleInfo info = new KrollModuleInfo("playservices","ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.2", "Titanium Google Play Services module.", "", "Apache Public License v2", "Copyright (c) 2017-2019 by Axway Appcelerator");
		info.setIsJSModule(true);
		KrollModule.addCustomModuleInfo(info);
	
	}

	/**
	 * The body is empty, so no check of custom modules runs against the root activity.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
