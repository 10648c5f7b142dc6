/*
 * Read-only description of a detector's configuration: identifying text, size bounds, cache
 * location and the Executor its work runs on; every value comes from the implementation.
 */
package app.ocr.model;

import java.util.concurrent.Executor;

public interface DetectorOptions
{

    public abstract boolean getEnabled();
    public abstract String getName();
    public abstract String getDescription();
    public abstract String getFileSuffix();
    public abstract int getMinSize();
    public abstract String getTag();
    public abstract int getMaxSize();
    public abstract String getCacheDir();
    public abstract Executor getExecutor();
}
