/*
 * Accepts PDF files by their extension in any letter case. Opening one loads it with PDFBox
 * through a read-only file connection, puts each page's text into a form titled by the file name,
 * and shows that form through Ui, whose back leaves it again. A file that can't be read or parsed
 * is logged with its URL and reported in a three-second error alert shown over the current screen.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * Handler of PDF documents: opening one shows its text, page after page.
 */
public final class RootFileHandler extends FileHandler implements CommandListener {
    private static final Logger log = Logger.forClass(RootFileHandler.class);

    public final boolean accepts(String name) {
        // Lower-casing first lets Report.PDF match as well.
        return name.toLowerCase().endsWith(".pdf");
    }

    public final void open(String folder, String name) {
        String url = new StringBuffer().append("file:///").append(folder).append(name).toString();
        try {
            PDDocument document;
            FileConnection fileconnection = (FileConnection) Connector.open(url, Connector.READ);
            // The stream and the connection are both closed as soon as loading ends, whether it
            // succeeded or threw.
            try {
                InputStream in = fileconnection.openInputStream();
                try {
                    document = PDDocument.load(in);
                } finally {
                    in.close();
                }
            } finally {
                fileconnection.close();
            }
            Form viewer = new Form(name);
            try {
                PDFTextStripper stripper = new PDFTextStripper();
                // Pages count from 1; equal start and end pages make each getText call return one
                // page, so the form gets one item per page, in page order.
                for (int page = 1; page <= document.getNumberOfPages(); page++) {
                    stripper.setStartPage(page);
                    stripper.setEndPage(page);
                    viewer.append(stripper.getText(document));
                }
            } finally {
                document.close();
            }
            viewer.addCommand(new Command(Strings.getText("closeDoc.label"), Command.BACK, 1));
            viewer.setCommandListener(this);
            Ui.show(viewer);
        } catch (IOException ex) {
            log.exception(new StringBuffer().append("Unable to open document. url: ").append(url).toString(), ex);
            Ui.showAlert(Strings.getText("error.label"), Strings.getText("fileLoadError.msg"), 3000, AlertType.ERROR);
        }
    }

    /**
     * The viewer's only command closes it.
     */
    public final void commandAction(Command command, Displayable displayable) {
        Ui.back();
    }
}
