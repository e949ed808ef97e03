/*
 * Serves as the app's root activity, adding nothing to TiRootActivity.
 */
package com.sytaza.rucheconnectee;

import org.appcelerator.titanium.TiRootActivity;

public final class RucheconnecteeActivity 
	extends TiRootActivity
{
}
