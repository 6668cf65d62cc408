/*
 * Keeps console sinks in the order added and hands each message to every one of them; while none
 * are added, messages go nowhere.
 */
package unnamed;

import java.util.Vector;

/**
 * Logging configuration: the sinks every message is written to.
 */
public final class LoggerConfig {
    private final Vector sinks = new Vector();

    public final void addSink(ConsoleSink sink) {
        sinks.addElement(sink);
    }

    final void write(Level level, String loggerName, String message) {
        for (int i = 0; i < sinks.size(); i++) {
            ((ConsoleSink) sinks.elementAt(i)).write(level, loggerName, message);
        }
    }
}
