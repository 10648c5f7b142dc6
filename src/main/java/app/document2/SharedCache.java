/*
 * Builds one shared MarkPenState when the class loads, with both of its maps set to empty
 * HashMaps.
 */
package app.document2;

import java.util.HashMap;

import app.state.MarkPenState;

public abstract class SharedCache {
	public static final MarkPenState cache;

	static {
		MarkPenState state = new MarkPenState() ;
		state.primaryMap = new HashMap<>() ;
		state.secondaryMap = new HashMap<>() ;
		cache = state ;
	}
}
