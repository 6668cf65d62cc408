package unnamed;

/**
 * Base of an application's resource table, which Strings.loadBundle loads by class name.
 */
public abstract class BaseResources {

    /**
     * @return the table's rows, each a key and its text
     */
    public abstract Object[][] getContents();
}
