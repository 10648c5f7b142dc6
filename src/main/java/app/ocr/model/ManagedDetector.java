/*
 * Joins Closeable, LifecycleObserver and PdfFile2, so a detector registered with a lifecycle has
 * close called when that lifecycle reaches ON_DESTROY.
 */
package app.ocr.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import c4.PdfFile2;

import java.io.Closeable;

public interface ManagedDetector
    extends Closeable, LifecycleObserver, PdfFile2
{
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void close();
}
