package com.ralvalor.pdf.model;

import java.io.Serializable;

/**
 * Serializable subclass of the platform rectangle; the superclass fields are rebuilt through its
 * no-arg constructor.
 */
public class RectF extends android.graphics.RectF implements Serializable {
    
    public RectF() {
        super();
    }
    
}
