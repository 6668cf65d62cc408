package unnamed;

import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Document info: the file's name as title, its size and its last change date.
 */
public final class FileInfoForm extends Form implements CommandListener {
    private final FileInfo info;

    public FileInfoForm(FileInfo info) {
        super(info.name);
        this.info = info;
        addCommand(new Command(Strings.getText("back.label"), Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Reads the file's information and adds it to the form, or a message if it can't be read.
     */
    public final void load() {
        try {
            info.load();
            append(new StringItem(Strings.getText("size.prop"), String.valueOf(info.size)));
            append(new StringItem(Strings.getText("lastsave.prop"), new Date(info.lastModified).toString()));
        } catch (IOException ex) {
            append(Strings.getText("noDocumentInfo.msg"));
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        Ui.back();
    }
}
