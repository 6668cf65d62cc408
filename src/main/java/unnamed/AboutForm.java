package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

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
        // The title is empty here and is set from the localized application title inside buildUi.
        super("");

        log = Logger.forClass(AboutForm.class);
        try {
            // If buildUi throws, the items appended before the failure stay on the form, and the
            // commands and listener may never be attached.
            buildUi();
        } catch (Exception exception) {
            log.error(new StringBuffer().append("Unable to create about dialog! reason: ").append(exception.getMessage()).toString());
        }
    }

    private void buildUi() throws Exception {
        // This font is shared by the secondary items.
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String title = Strings.getText("application.title");
        setTitle(title);
        // The version line is the localized label, a space, then the MIDlet-Version property; with
        // label "Version" and property "1.2" it reads "Version 1.2".
        String versionStr = new StringBuffer().append(Strings.getText("version.label")).append(" ").append(Strings.getAppProperty("MIDlet-Version")).toString();
        versionItem = new StringItem("",versionStr);
        // Bold and large, so the version line stands out.
        versionItem.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        // Each item is centered on its own row.
        versionItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);

        buildDateItem = new StringItem("", Strings.getAppProperty("App-Build-Date"));
        buildDateItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
        buildDateItem.setFont(font);

        translatorItem = new StringItem("", Strings.getAppProperty("App-TranslateInfo"));
        translatorItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
        translatorItem.setFont(font);

        seclubItem = new StringItem("", Strings.getAppProperty("App-SEclubURL"));
        seclubItem.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
        seclubItem.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        
        StringItem copyrightItem = new StringItem("", "Copyright (c) 2004, Acme Software, All Rights Reserved.");
        copyrightItem.setFont(font);


        String emailAddress = Strings.getText("application.emailaddress");
        emailItem = new StringItem("", emailAddress, Item.HYPERLINK);
        emailItem.setFont(font);
        
        StringItem pdfboxItem = new StringItem("", "This product includes software developed by the pdfbox.org " + "(http://www.pdfbox.org/)."
                + "Copyright (c) 2004 pdfbox.org  All rights reserved.");
        pdfboxItem.setFont(font);
        // The order of the appends is the order on screen.
        append(versionItem);
        append(buildDateItem);
        append(translatorItem);
        append(copyrightItem);
        append(emailItem);
        // Each spacer is as wide as the form and one small-font line tall, so it adds a blank row
        // between groups.
        append(new Spacer(getWidth(), font.getHeight()));
        append(seclubItem);
        append(new Spacer(getWidth(), font.getHeight()));
        append(pdfboxItem);

        // A device may map a BACK command to its hardware back key.
        backCommand = new Command(Strings.getText("back.label"), Command.BACK, 1);
        // These two labels are hard-coded rather than taken from Strings, unlike the back label.
        seclubCommand = new Command("На SEclub", Command.SCREEN, 1);
        translatorCommand = new Command("На сайт переводчика", Command.SCREEN, 2);
        addCommand(backCommand);
        addCommand(seclubCommand);
        addCommand(translatorCommand);
        setCommandListener(this);
    }



    public final void commandAction(Command command, Displayable displayable) {

        // The screen is left before the request, and the return skips the final Ui.back so it is
        // not called a second time.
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
        // The back command, and any command not matched above, simply returns to the previous
        // screen.
        Ui.back();
    }
}
