package com.synevio.comp4me;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.Level;
import unnamed.Logger;
import unnamed.LoggerConfig;
import unnamed.ConsoleSink;
import unnamed.RootFileHandler;
import unnamed.Splash;
import unnamed.Task;
import unnamed.Ui;
import unnamed.FileBrowser;
import unnamed.Strings;
import unnamed.FileHandler;

/**
 * Entry MIDlet of the PdfViewer application.
 */
public class DocumentMidlet extends MIDlet {

    private static Logger notifier;
    private static String viewerClassName = "com.synevio.pdfviewer.resources.PdfViewer";
    private int startState = -1;
    private Task pendingTask = null;

    static {
        // Uses the cached class object when set; loadClass turns a missing class into
        // NoClassDefFoundError, so this initializer never has to handle a checked exception.
        notifier = Logger.forClass(DocumentMidlet.midletClass == null ? (DocumentMidlet.midletClass = loadClass("com.synevio.comp4me.DocumentMidlet")) : DocumentMidlet.midletClass);
    }

    /**
     * Application constructor, called once at application start up.
     * It configures the logger.
     */
    public DocumentMidlet() {
        // Configuration of logger
        LoggerConfig lc;
        (lc = new LoggerConfig()).addSink(new ConsoleSink());
        // Runs in the constructor, so logging is configured before startApp is ever entered.
        Logger.configure(lc);
    }

    public final void destroyApp(boolean b) throws MIDletStateChangeException {
    }

    public final void pauseApp() {
    }

    /**
     * Start application. On the first call it performs application
     * initialization; later calls only log the return to the application.
     */
    public final void startApp() throws MIDletStateChangeException {
        // A value of -1 marks the first start; later calls to startApp, such as after a pause,
        // skip initialization.
        if (startState == -1) {
            Strings.setMidlet(this);
            // The bundle is loaded here, before the worker thread looks up application.title.
            Strings.loadBundle(viewerClassName);
            Ui.init(this);
            // Set before the worker starts, so a quick second startApp only logs and does not
            // start a second thread.
            startState = 0;
            Logger.forName("").level = Level.DEFAULT;
            String splash1 = Strings.getAppProperty("App-Splash1-Image");
            String splash2 = Strings.getAppProperty("App-Splash2-Image");
            String splash3 = Strings.getAppProperty("App-Splash3-Image");
            Thread thread;
            (thread = new Thread(new Runnable() {

                private final String key1;
                private final String key2;
                private final String key3;
                private final MIDlet midlet;

                {
                    key1 = splash1;
                    key2 = splash2;
                    key3 = splash3;
                    midlet = (MIDlet) DocumentMidlet.this;
                }

                public final void run() {
                    Image driveIcon = null;
                    Image folderIcon = null;
                    Image fileIcon = null;
                    // A failed load is ignored. Any icon from the failing one onward stays null,
                    // and the browser gets null for it.
                    try {
                        driveIcon = Image.createImage(Strings.getAppProperty("App-Drive-Icon"));
                        folderIcon = Image.createImage(Strings.getAppProperty("App-Folder-Icon"));
                        fileIcon = Image.createImage(Strings.getAppProperty("App-File-Icon"));
                    } catch (Exception ex) {
                    }
                    FileHandler[] handlers = new FileHandler[1];
                    handlers[0] = new RootFileHandler();
                    FileBrowser fb = new FileBrowser(Strings.getString("application.title", "PdfViewer"), Strings.getAppPropertyOrDefault("App-Root-Folder", ""), handlers, true);
                    fb.rootIcon = driveIcon;
                    fb.folderIcon = folderIcon;
                    fb.fileIcon = fileIcon;
                    // The list is filled before the splash runs, so it is ready when the splash
                    // ends.
                    fb.populate();
                    String[] splashKeys = new String[3];
                    splashKeys[0] = key1;
                    splashKeys[1] = key2;
                    splashKeys[2] = key3;
                    Splash spleshScreen;
                    ((Runnable) (spleshScreen = new Splash(midlet, splashKeys, 200, fb))).run();
                    Ui.show(fb);
                }
            })).start();
            return;
        }
        notifier.info("Return to application");
    }

    /**
     * Exit application
     */
    public final void quit() {
        try {
            // Failures here are ignored, so notifyDestroyed is always reached. It does not call
            // destroyApp.
            if (pendingTask != null) {
                pendingTask = null;
            }
        } catch (Exception ex) {
        }
        notifyDestroyed();
    }

    /**
     * Loads a class by name.
     * @param s class name
     */
    public static final Class loadClass(String s) {
        Class c;
        try {
            c = Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return c;
    }
    /**
     * Caches the class loaded in the static initializer; it stays null until that initializer
     * runs.
     */
    public static Class midletClass;
}
