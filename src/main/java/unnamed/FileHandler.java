package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Opens the files of one kind for the FileBrowser, which lists only the files some handler
 * accepts.
 */
public abstract class FileHandler {
    /** Shown beside the files this handler accepts; null shows none. */
    public Image icon;

    public abstract boolean accepts(String name);

    /**
     * @param folder the file system path of the folder, ending with '/'
     * @param name the file's name in it
     */
    public abstract void open(String folder, String name);
}
