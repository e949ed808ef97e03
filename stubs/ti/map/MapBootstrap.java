/*
 * Stand-in for the map module's native bootstrap, which no
 * registry serves: the runtime only loads it by name.
 */
package ti.map;

public final class MapBootstrap
{
}
