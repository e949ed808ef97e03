/*
 * Stand-in for the Play services module's CommonJS source provider, which no
 * registry serves: the runtime only loads it by name.
 */
package ti.playservices;

public final class CommonJsSourceProvider
{
}
