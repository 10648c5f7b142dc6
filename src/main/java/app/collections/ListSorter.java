/*
 * Sorts a list in place with a comparator, skipping the sort when the list holds fewer than two
 * elements.
 */
package app.collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ListSorter extends ActionType {

	public static void sortIfNeeded(List list, Comparator comparator) {
		int size = list.size();
		if(size > 1) {
			Collections.sort(list, comparator);
		}
	}
}
