/*
 * An empty final class that holds no state and has no behaviour.
 */
package de.melneria.deutschlands.bahnhofsfotos;

public final class RailwayStationsApplication_ComponentTreeDeps {
}
