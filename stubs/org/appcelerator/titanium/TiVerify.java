/*
 * Stand-in for the runtime SDK's asset filter, which no registry serves. The real one decrypts
 * natively with a key that is not here; this one decodes nothing and hands back the range as it is.
 */
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
