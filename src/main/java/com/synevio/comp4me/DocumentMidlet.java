/*
 * Starts the application. The constructor sends logging to a console sink. The first startApp call
 * loads the string bundle and initializes the UI, then starts a worker thread that builds a file
 * browser, runs the splash sequence and shows the browser. startState makes that setup run once,
 * so later startApp calls, such as a return after a pause, only log. quit clears the pending task
 * reference and then tells the platform the MIDlet is destroyed.
 */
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

    private static Logger log = Logger.forClass(DocumentMidlet.class);
    /**
     * Fully qualified name passed to Strings.loadBundle in startApp. It has to match the package
     * and class name of the resource table class, or the bundle is not found under this name.
     */
    private static String viewerClassName = "com.synevio.pdfviewer.resources.PdfViewer";
    /**
     * -1 means setup has not run yet. startApp sets it to 0 before it starts the worker thread, so
     * a second startApp call never starts another worker or builds a second browser.
     */
    private int startState = -1;
    private Task pendingTask = null;

    /**
     * Application constructor, called once at application start up.
     * It configures the logger.
     */
    public DocumentMidlet() {
        // Configuration of logger
        LoggerConfig lc = new LoggerConfig();
        lc.addSink(new ConsoleSink());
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
        if (startState == -1) {
            Strings.setMidlet(this);
            Strings.loadBundle(viewerClassName);
            Ui.init(this);
            startState = 0;
            Logger.forName("").level = Level.DEFAULT;
            String splash1 = Strings.getAppProperty("App-Splash1-Image");
            String splash2 = Strings.getAppProperty("App-Splash2-Image");
            String splash3 = Strings.getAppProperty("App-Splash3-Image");
            new Thread(new Runnable() {

                public final void run() {
                    Image driveIcon = null;
                    Image folderIcon = null;
                    Image fileIcon = null;
                    // All three icons load inside one try block. If one load throws, the loads
                    // after it are skipped and those icons stay null, so the browser is still
                    // built with whatever icons loaded before the failure.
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
                    fb.populate();
                    String[] splashKeys = new String[3];
                    splashKeys[0] = splash1;
                    splashKeys[1] = splash2;
                    splashKeys[2] = splash3;
                    // Splash runs on this worker thread, and Ui.show comes after it. The browser
                    // is therefore displayed only after the splash sequence returns.
                    new Splash(DocumentMidlet.this, splashKeys, 200, fb).run();
                    Ui.show(fb);
                }
            }).start();
            return;
        }
        log.info("Return to application");
    }

    /**
     * Exit application
     */
    public final void quit() {
        try {
            if (pendingTask != null) {
                pendingTask = null;
            }
        } catch (Exception ex) {
        }
        notifyDestroyed();
    }
}
