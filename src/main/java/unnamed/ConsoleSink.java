/*
 * Writes each log message as one standard-output line: the level in brackets, then the logger name
 * and the text.
 */
package unnamed;

/**
 * Prints log messages to the console.
 */
public final class ConsoleSink {

    public final void write(Level level, String loggerName, String message) {
        System.out.println(new StringBuffer().append('[').append(level.name).append("] ").append(loggerName).append(": ").append(message).toString());
    }
}
