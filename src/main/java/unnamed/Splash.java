package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Shows the splash images in turn, each for the given time, then returns. An image that can't be
 * loaded is skipped.
 */
public final class Splash implements Runnable {
    private final MIDlet midlet;
    private final String[] images;
    private final int delay;

    /**
     * @param images the images' resource paths
     * @param delay how long each image is shown, in milliseconds
     * @param next the screen that follows the splash, which the caller shows
     */
    public Splash(MIDlet midlet, String[] images, int delay, Displayable next) {
        this.midlet = midlet;
        this.images = images;
        this.delay = delay;
    }

    public final void run() {
        Display display = Display.getDisplay(midlet);
        for (int i = 0; i < images.length; i++) {
            try {
                Form form = new Form(null);
                form.append(Image.createImage(images[i]));
                display.setCurrent(form);
                Thread.sleep(delay);
            } catch (Exception ex) {
            }
        }
    }
}
