package com.ralvalor.pdf.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable subclass of the platform rectangle; the superclass is not serializable, so its
 * corners are written and read back by writeObject and readObject.
 */
public class RectF extends android.graphics.RectF implements Serializable {
    
    public RectF() {
        super();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(left);
        out.writeFloat(top);
        out.writeFloat(right);
        out.writeFloat(bottom);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        set(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
    }
    
}
