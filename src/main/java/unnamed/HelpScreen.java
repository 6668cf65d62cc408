/*
 * Builds the help form from one resource read as UTF-8, whose path is the help.file text, by
 * splitting it into section elements. start parses the file, appends one item per section and then
 * shows the form through Ui; Back returns through Ui's history. A file that can't be read is
 * logged, and the form is shown with no items.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Help: the sections of the help file named by help.file, each a
 * &lt;section title="..."&gt;text&lt;/section&gt; element, as items titled by their sections.
 */
public final class HelpScreen extends Form implements CommandListener {
    private static final String SECTION = "<section title=\"";
    private static final Logger log = Logger.forClass(HelpScreen.class);

    public HelpScreen() {
        super(Strings.getText("help.label"));
        addCommand(new Command(Strings.getText("back.label"), Command.BACK, 1));
        setCommandListener(this);
    }

    public final void start() {
        String path = Strings.getText("help.file");
        try {
            String help = read(path);
            int start = help.indexOf(SECTION);
            while (start >= 0) {
                // The title ends at the first quote after the opening marker, and the body runs
                // from the next '>' up to the next closing tag, trimmed; e.g. <section
                // title="Exit"> Closes. </section> gives the label Exit and the text Closes.
                int titleEnd = help.indexOf('"', start + SECTION.length());
                int end = help.indexOf("</section>", titleEnd);
                append(new StringItem(help.substring(start + SECTION.length(), titleEnd), help.substring(help.indexOf('>', titleEnd) + 1, end).trim()));
                // The next search starts at this section's closing tag, so sections are appended
                // in file order.
                start = help.indexOf(SECTION, end);
            }
        } catch (IOException ex) {
            log.exception(new StringBuffer().append("Unable to read help file ").append(path).toString(), ex);
        }
        Ui.show(this);
    }

    private String read(String path) throws IOException {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("not found");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }

    public final void commandAction(Command command, Displayable displayable) {
        Ui.back();
    }
}
