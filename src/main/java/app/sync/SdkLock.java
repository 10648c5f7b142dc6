package app.sync;

/**
 * Its class monitor serializes the calls into the PDF SDK.
 */
public abstract class SdkLock {
}
