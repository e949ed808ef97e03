/*
 * Stand-in for the Play services module's native bootstrap, which no
 * registry serves: the runtime only loads it by name.
 */
package ti.playservices;

public final class PlayServicesBootstrap
{
}
