/*
 * Stand-in for the barcode module's native bootstrap, which no
 * registry serves: the runtime only loads it by name.
 */
package ti.barcode;

public final class BarcodeBootstrap
{
}
