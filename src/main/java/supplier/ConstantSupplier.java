/*
 * Supplier that always returns the object it was built with, null included. Equality goes through
 * DocumentEditor.equal on the held objects, and the hash is taken from a one-element array.
 */
package supplier;

import java.io.Serializable;
import java.util.Arrays;

import app.util3.DocumentEditor;

public final class ConstantSupplier implements Supplier , Serializable  {
    public final Object instance;

	public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    public Object  get() {
        return instance;
    }

    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }

    public boolean equals(Object  obj) {
        if (obj instanceof ConstantSupplier) {
        	ConstantSupplier that = (ConstantSupplier) obj;
            return DocumentEditor.equal(instance, that.instance);
        }
        return false;
    }

    public int hashCode() {
        // For a null instance this yields 31 × 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{instance});
    }

    private static final long serialVersionUID = 0;
}
