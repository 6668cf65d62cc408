package unnamed;

import java.util.Hashtable;

/**
 * Named loggers, one per name. A logger whose level is null follows the root logger, named "".
 * Messages go to the sinks of the configuration given to configure; before that they are dropped.
 */
public final class Logger {
    private static final Hashtable loggers = new Hashtable();
    private static LoggerConfig config = new LoggerConfig();

    /** The lowest level printed; null follows the root logger, and a null root prints all. */
    public Level level;
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static synchronized Logger forName(String name) {
        Logger logger = (Logger) loggers.get(name);
        if (logger == null) {
            logger = new Logger(name);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static Logger forClass(Class c) {
        return forName(c.getName());
    }

    public static void configure(LoggerConfig lc) {
        config = lc;
    }

    public final void debug(String message) {
        log(Level.DEBUG, message);
    }

    public final void info(String message) {
        log(Level.INFO, message);
    }

    public final void error(String message) {
        log(Level.ERROR, message);
    }

    public final void exception(String message, Throwable throwable) {
        log(Level.ERROR, new StringBuffer().append(message).append(": ").append(throwable).toString());
    }

    private void log(Level messageLevel, String message) {
        Level threshold = level != null ? level : forName("").level;
        if (threshold == null || messageLevel.value >= threshold.value) {
            config.write(messageLevel, name, message);
        }
    }
}
