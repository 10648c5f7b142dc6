/*
 * Shares one ReferenceCleaner, built with the argument 5, as DEFAULT.
 */
package paint;

import transcode.ReferenceCleaner;

public abstract class Defaults {
      public static final ReferenceCleaner DEFAULT = new ReferenceCleaner(5);

}
