/*
 * Two choices for handling an error: discard it or recover from it.
 */
package logging;

public enum LogErrorHandling {
    OnErrorDiscard,

    OnErrorRecover
}
