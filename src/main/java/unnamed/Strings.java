package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's application properties and the texts of the loaded resource table.
 */
public final class Strings {
    private static final Hashtable texts = new Hashtable();
    private static MIDlet midlet;

    public static void setMidlet(MIDlet m) {
        midlet = m;
    }

    /**
     * Loads the texts of the resource table class named, a BaseResources. A table that can't be
     * loaded is logged, and lookups then get their defaults.
     */
    public static void loadBundle(String className) {
        try {
            Object[][] contents = ((BaseResources) Class.forName(className).newInstance()).getContents();
            for (int i = 0; i < contents.length; i++) {
                texts.put(contents[i][0], contents[i][1]);
            }
        } catch (Exception ex) {
            Logger.forClass(Strings.class).exception(new StringBuffer().append("Unable to load resources ").append(className).toString(), ex);
        }
    }

    /**
     * @return the text of key, or null when the table has none
     */
    public static String getText(String key) {
        return (String) texts.get(key);
    }

    public static String getString(String key, String defaultText) {
        String text = getText(key);
        return text != null ? text : defaultText;
    }

    public static String getAppProperty(String key) {
        return midlet.getAppProperty(key);
    }

    public static String getAppPropertyOrDefault(String key, String defaultValue) {
        String value = getAppProperty(key);
        return value != null ? value : defaultValue;
    }
}
