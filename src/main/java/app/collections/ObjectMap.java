/*
 * Map contract that also exposes a default value through defaultValue().
 */
package app.collections;

import app.markers.MappedMarker;

import java.util.Map;

public interface ObjectMap extends Map, MappedMarker {
	Object defaultValue();
}
