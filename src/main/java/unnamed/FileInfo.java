package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * A file in a folder of the phone's file system, with its size and last change date once loaded.
 */
public final class FileInfo {
    public final String folder;
    public final String name;
    public final boolean isFile;
    public long size;
    public long lastModified;

    public FileInfo(String folder, String name, boolean isFile) {
        this.folder = folder;
        this.name = name;
        this.isFile = isFile;
    }

    /**
     * Reads the size and the last change date through the file system.
     */
    public final void load() throws IOException {
        String url = new StringBuffer().append("file:///").append(folder).append(name).toString();
        FileConnection fileconnection = (FileConnection) Connector.open(url, Connector.READ);
        try {
            if (!fileconnection.exists()) {
                throw new IOException(new StringBuffer().append("File '").append(url).append("' does not exist.").toString());
            }
            size = fileconnection.fileSize();
            lastModified = fileconnection.lastModified();
        } finally {
            fileconnection.close();
        }
    }
}
