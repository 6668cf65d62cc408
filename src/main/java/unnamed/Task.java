package unnamed;

/**
 * Work that the MIDlet has started and not finished; DocumentMidlet drops it when it quits.
 */
public interface Task {
}
