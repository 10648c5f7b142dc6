/*
 * Index-addressed store backed by an AtomicReferenceArray. When a write falls past the end, the
 * array is replaced by a larger copy. Reads past the end return null instead of failing.
 */
package app.lazy;

import app.handler.ClickHandler;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
	private volatile AtomicReferenceArray<Object> array;

	public GrowableArray(int initialCapacity) {
		this.array = new AtomicReferenceArray<>(initialCapacity);
	}

	public final int length() {
		return this.array.length();
	}

	public final Object getAt(int index) {
		AtomicReferenceArray<Object> current = this.array;
		if (index < current.length()) {
			return current.get(index);
		} else {
			return null ;
		}
	}

	public final void setAt(int index, ClickHandler value) {
		AtomicReferenceArray<Object> current = this.array;
		int currentLen = current. length();
		if (index < currentLen) {
			current.set(index, value);
			return ;
		}

		// The new length is the larger of index+1 and double the old length. For example, with
		// length 4, index 5 gives 8 and index 10 gives 11; with length 0 it is always index+1.
		int nextLen = index + 1;
		int doubledLen = currentLen * 2;
		if (nextLen < doubledLen) {
			nextLen = doubledLen;
		}

		AtomicReferenceArray<Object> replacement = new AtomicReferenceArray<>(nextLen);
		for (int i = 0; i < currentLen; i++) {
			replacement.set(i, current.get(i));
		}

		replacement.set(index, value);
		this.array = replacement ;
	}
}
