package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet and its Display. Screens shown through show are kept in turn, so back returns to the
 * one before.
 */
public final class Ui {
    private static MIDlet midlet;
    private static Display display;
    private static Displayable current;
    private static final Stack history = new Stack();

    public static void init(MIDlet m) {
        midlet = m;
        display = Display.getDisplay(m);
    }

    public static MIDlet getMidlet() {
        return midlet;
    }

    public static synchronized void show(Displayable displayable) {
        if (current != null) {
            history.push(current);
        }
        current = displayable;
        display.setCurrent(displayable);
    }

    /**
     * Returns to the screen shown before the current one; with none, the current one stays.
     */
    public static synchronized void back() {
        if (!history.empty()) {
            current = (Displayable) history.pop();
            display.setCurrent(current);
        }
    }

    public static void showAlert(String title, String text, int timeout, AlertType type) {
        showImageAlert(title, text, null, timeout, type);
    }

    /**
     * Shows an alert for timeout milliseconds, then the current screen again.
     */
    public static synchronized void showImageAlert(String title, String text, Image image, int timeout, AlertType type) {
        Alert alert = new Alert(title, text, image, type);
        alert.setTimeout(timeout);
        display.setCurrent(alert, current);
    }

    public static void perform(DisplayAction action) {
        action.perform();
    }
}
