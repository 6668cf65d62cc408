package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * About screen built entirely in the constructor. Errors while building are logged, not thrown, so
 * the form still opens, possibly without items or commands.
 */
public final class AboutForm extends Form implements CommandListener {
    private Logger log;

    public StringItem versionItem;
    public StringItem buildDateItem;
    public StringItem emailItem;
    public StringItem translatorItem;
    public StringItem seclubItem;
    public Command backCommand;
    public Command seclubCommand;
    public Command translatorCommand;

    

    public AboutForm() {
        super("");

        log = Logger.forClass(AboutForm.class);
        try {
            buildUi();
        } catch (Exception exception) {
            log.error(new StringBuffer().append("Unable to create about dialog! reason: ").append(exception.getMessage()).toString());
        }
    }

    private void buildUi() throws Exception {
        // Face 0 is system, style 0 is plain and size 8 is small. This font is shared by the
        // secondary items.
        Font font = Font.getFont(0, 0, 8);
        String title = Strings.getText("application.title");
        setTitle(title);
        String versionStr = new StringBuffer().append(Strings.getText("version.label")).append(" ").append(Strings.getAppProperty("MIDlet-Version")).toString();
        versionItem = new StringItem("",versionStr);
        // Style 1 is bold and size 16 is large, so the version line stands out.
        versionItem.setFont(Font.getFont(0, 1, 16));
        // 515 is LAYOUT_CENTER (3) plus LAYOUT_NEWLINE_AFTER (512), so each item is centered on
        // its own row.
        versionItem.setLayout(515);

        buildDateItem = new StringItem("", Strings.getAppProperty("App-Build-Date"));
        buildDateItem.setLayout(515);
        buildDateItem.setFont(font);

        translatorItem = new StringItem("", Strings.getAppProperty("App-TranslateInfo"));
        translatorItem.setLayout(515);
        translatorItem.setFont(font);

        seclubItem = new StringItem("", Strings.getAppProperty("App-SEclubURL"));
        seclubItem.setLayout(515);
        seclubItem.setFont(Font.getFont(0, 1, 8));
        
        StringItem item1;
        (item1 = new StringItem("", "Copyright (c) 2004, Acme Software, All Rights Reserved.")).setFont(font);


        String emailAddress = Strings.getText("application.emailaddress");
        String mailTo = new StringBuffer().append("mailto:").append(emailAddress).toString();
        emailItem = new StringItem("", emailAddress, 1); // StringItem.HYPERLINK
        emailItem.setFont(font);
        
        StringItem item2;
        (item2 = new StringItem("", "This product includes software developed by the pdfbox.org " + "(http://www.pdfbox.org/)."
                + "Copyright (c) 2004 pdfbox.org  All rights reserved.")).setFont(font);
        append(versionItem);
        append(buildDateItem);
        append(translatorItem);
        append(item1);
        append(emailItem);
        // Each spacer is one small-font line high and separates the following block.
        append(new Spacer(getWidth(), font.getHeight()));
        append(seclubItem);
        append(new Spacer(getWidth(), font.getHeight()));
        append(item2);

        // Type 2 is BACK, so a device may map this command to its hardware back key.
        backCommand = new Command(Strings.getText("back.label"), 2, 1);
        seclubCommand = new Command("На SEclub", Command.SCREEN, 1);
        translatorCommand = new Command("На сайт переводчика", Command.SCREEN, 2);
        addCommand(backCommand);
        addCommand(seclubCommand);
        addCommand(translatorCommand);
        setCommandListener(this);
    }



    /**
     * Each link command first leaves the screen, then asks the platform to open the URL. If either
     * step throws, the exception is swallowed and control continues to the final Ui.back below.
     */
    public final void commandAction(Command command, Displayable displayable) {

        if (command == seclubCommand) {
            MIDlet midlet = Ui.getMidlet();
            try {
                Ui.back();
                midlet.platformRequest("http://www.seclub.ru");
                return;
            } catch (Throwable throwable) {
            }
        }
        if (command == translatorCommand) {
            MIDlet midlet = Ui.getMidlet();
            try {
                Ui.back();
                midlet.platformRequest("http://translator.example");
                return;
            } catch (Throwable throwable) {
            }
        }
        command.getCommandType();
        Ui.back();
    }
}
