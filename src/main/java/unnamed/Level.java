package unnamed;

/**
 * Severity of a log message. A logger prints the messages whose level is at least its own.
 */
public final class Level {
    public static final Level DEBUG = new Level(0, "DEBUG");
    public static final Level INFO = new Level(1, "INFO");
    public static final Level ERROR = new Level(2, "ERROR");
    /** The level the application runs at: debug messages are left out. */
    public static final Level DEFAULT = INFO;

    final int value;
    final String name;

    private Level(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
