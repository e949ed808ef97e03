/*
 * Checks under Robolectric that the application built from the manifest registers its three
 * modules with the V8 runtime and the module registry, exposes its app info, serves bundled
 * scripts through the asset helper, and opens the launcher activity. The application fills the
 * runtime, module and asset state, reached through static fields, while it is created before each
 * test method, so each test only reads that state back. The last test swaps in a throwing filter
 * to check that reading an asset gives empty data and a log entry.
 */
package com.sytaza.rucheconnectee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiVerify;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RucheconnecteeApplicationTest
{
	@Test
	public void startRegistersModulesAndOpensLauncher() throws Exception
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof RucheconnecteeApplication);
		// Fails with ClassCastException if the application initialised the runtime with anything
		// other than a V8Runtime, and with a NullPointerException on the next line if init was
		// never called.
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		// Both maps are LinkedHashMaps, so comparing the key arrays as lists also checks the
		// registration order.
		assertEquals(Arrays.asList("ti.map", "ti.barcode", "ti.playservices"),
			Arrays.asList(runtime.getExternalModules().keySet().toArray()));
		assertEquals(ti.playservices.CommonJsSourceProvider.class, V8Runtime.getExternalCommonJsModules().get("ti.playservices"));
		Map<String, KrollModuleInfo> infos = KrollModule.getCustomModuleInfos();
		assertEquals(Arrays.asList("ti.map", "ti.barcode", "ti.playservices"), Arrays.asList(infos.keySet().toArray()));
		// Only ti.playservices should be flagged; the flag stays false unless setIsJSModule is
		// called.
		assertEquals(Arrays.asList(false, false, true), Arrays.asList(infos.get("ti.map").isJSModule(),
			infos.get("ti.barcode").isJSModule(), infos.get("ti.playservices").isJSModule()));

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.sytaza.rucheconnectee");
		// Resolves the launcher from the manifest's launcher intent rather than naming the class,
		// so the next assertion catches a manifest that points elsewhere.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertSame(RucheconnecteeActivity.class, launcher);
		assertTrue(Robolectric.buildActivity(launcher, launch).setup().get().isResumed());
	}

	@Test
	public void runtimeGetsTheAppsInfo()
	{
		assertSame(RuntimeEnvironment.getApplication(), TiApplication.getInstance());
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		// appInfo is a protected field that the subclass must fill; getAppInfo returns null
		// otherwise.
		assertTrue(info instanceof RucheconnecteeAppInfo);
		assertEquals("production", info.getDeployType());
		assertEquals("2.1.1.1", info.getVersion());
	}

	@Test
	public void assetHelperServesTheBundledScripts() throws Exception
	{
		assertEquals(272, KrollAssetHelper.readAsset("ti.main.js").length());
		assertEquals(1696, KrollAssetHelper.openAsset("app.js").readAllBytes().length);
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		assertNull(KrollAssetHelper.openAsset("missing.js"));
		Collection<String> paths = KrollAssetHelper.getAssetPaths();
		assertEquals(77, paths.size());
		assertTrue(paths.contains("ti.internal/bootstrap.json"));
		assertThrows(UnsupportedOperationException.class, () -> paths.remove("app.js"));
	}

	@Implements(TiVerify.class)
	public static class ShadowFailingTiVerify
	{
		@Implementation
		public static byte[] filterDataInRange(byte[] data, int offset, int length)
		{
			throw new IllegalStateException("no key");
		}
	}

	/**
	 * Robolectric applies shadows only to instrumented classes, and this package is not
	 * instrumented by default.
	 */
	@Test
	@Config(instrumentedPackages = "org.appcelerator.titanium", shadows = ShadowFailingTiVerify.class)
	public void failingFilterGivesEmptyAssetAndLogs() throws Exception
	{
		assertEquals("", KrollAssetHelper.readAsset("app.js"));
		assertEquals(0, KrollAssetHelper.openAsset("app.js").available());
		assertTrue(ShadowLog.getLogsForTag("AssetCryptImpl").stream().anyMatch(l -> "Unable to load asset data.".equals(l.msg)));
	}
}
