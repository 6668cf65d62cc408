package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * An action started from a screen, run through Ui.perform.
 */
public abstract class DisplayAction {

    /**
     * @param displayable the screen the action is started from
     */
    public DisplayAction(Displayable displayable) {
    }

    public abstract void perform();
}
