/*
 * Five log levels, declared from LevelDebug through LevelError, followed by LevelNone.
 */
package logging;

public enum LogLevel {
    LevelDebug,

    LevelInfo,

    LevelWarning,

    LevelError,

    LevelNone
}
