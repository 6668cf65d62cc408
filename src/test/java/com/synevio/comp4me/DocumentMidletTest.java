/*
 * Boots the MIDlet headless in MicroEmulator, with user.home set to a new temporary folder so the
 * phone file system holds only the fixtures that startMidlet writes. Tests drive the shared
 * screens as the phone's keys would: select fires the list's select command, and press calls a
 * screen's command listener directly, both through reflection. waitFor and assertEntries poll the
 * display instead of reading it once. The midlet, display and browser are static and shared, and
 * most tests end with the browser current again, so each test relies on the state the one before
 * left.
 */
package com.synevio.comp4me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.AboutForm;
import unnamed.FileBrowser;
import unnamed.FileInfoForm;
import unnamed.HelpScreen;

/**
 * Runs the MIDlet once in MicroEmulator, on a phone file system in a temporary folder, and drives
 * it through its screens' commands. The tests run in name order; Exit ends the MIDlet, last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DocumentMidletTest {
    /**
     * Top-level browser entries: the first lists the c:/other folder written in startMidlet, the
     * second the e: card folder that b2 creates.
     */
    private static final String[] TOP = {"ФС/", "Карта памяти/"};
    private static File filesystem;
    private static File phone;
    private static MIDlet midlet;
    private static Display display;
    private static FileBrowser browser;

    @BeforeClass
    public static void startMidlet() throws Exception {
        File home = Files.createTempDirectory("phone").toFile();
        filesystem = new File(home, ".microemulator/filesystem");
        // The fixtures cover a subfolder, a non-PDF file the browser hides, an unparseable PDF, a
        // PDF that d2 deletes, and a real two-page PDF with an upper-case extension.
        phone = new File(filesystem, "c:/other");
        assertTrue(new File(phone, "docs").mkdirs());
        Files.write(new File(phone, "notes.txt").toPath(), "notes".getBytes());
        Files.write(new File(phone, "broken.pdf").toPath(), "not a PDF".getBytes());
        Files.write(new File(phone, "gone.pdf").toPath(), "deleted before its info".getBytes());
        writePdf(new File(phone, "Report.PDF"), "First page line", "Second page line");
        // Set before Headless.main starts the emulator, which looks for its file system under this
        // home, where the fixtures now are.
        System.setProperty("user.home", home.getPath());
        // Runs the MIDlet with in-memory record stores, classes from the test class path and the
        // file connection implementation, reading its application properties from the named JAD.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem",
                "--propertiesjad", "PdfViewer.jad", "com.synevio.comp4me.DocumentMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        browser = (FileBrowser) waitFor(FileBrowser.class);
    }

    @Test
    public void a1_startShowsBrowserAndReturnFromPauseKeepsIt() throws Exception {
        assertEquals("PdfViewer", browser.getTitle());
        assertEntries(TOP);
        // Calling startApp again, as a resume would, must log the return and keep the same browser
        // instance current.
        String printed = printed(() -> {
            ((DocumentMidlet) midlet).startApp();
            Thread.sleep(1000);
            return null;
        });
        assertTrue(printed, printed.contains("[INFO] com.synevio.comp4me.DocumentMidlet: Return to application"));
        assertSame(browser, display.getCurrent());
    }

    @Test
    public void b1_browseListsFoldersAndPdfsAndGoesBackUp() throws Exception {
        select("ФС/");
        // Only folders and .pdf files in any case are listed; notes.txt is not.
        assertEntries(new String[] {"Report.PDF", "broken.pdf", "docs/", "gone.pdf"});
        select("docs/");
        assertEntries(new String[0]);
        // With nothing selectable in the empty folder, the info command shows an alert instead of
        // a form.
        press(browser, "Информация");
        assertEquals("Недоступно", ((Alert) waitFor(Alert.class)).getString());
        waitFor(FileBrowser.class);
        // Each back press goes up one folder level, ending at the top entries.
        press(browser, "Назад");
        assertEntries(new String[] {"Report.PDF", "broken.pdf", "docs/", "gone.pdf"});
        press(browser, "Назад");
        assertEntries(TOP);
    }

    @Test
    public void b2_memoryCardAlertWithoutCardAndListingWithOne() throws Exception {
        // Before the e: folder exists, the card entry alerts and the browser stays at the top; the
        // expected text here starts with a space, unlike the one in b1.
        select("Карта памяти/");
        Alert alert = (Alert) waitFor(Alert.class);
        assertEquals(" Недоступно", alert.getString());
        waitFor(FileBrowser.class);
        assertEntries(TOP);
        // Creating the e: folder during the run makes the same card entry list its contents.
        File card = new File(filesystem, "e:");
        assertTrue(card.mkdir());
        writePdf(new File(card, "card.pdf"), "On the card", "");
        select("Карта памяти/");
        assertEntries(new String[] {"card.pdf"});
        press(browser, "Назад");
        assertEntries(TOP);
    }

    @Test
    public void b3_bareFileRootOpensARegisteredDrive() throws Exception {
        FileBrowser root = new FileBrowser("PdfViewer", "file:///", null, true);
        root.enterFolder("c:/");
        assertEquals(1, root.size());
        assertEquals("other/", root.getString(0));
    }

    @Test
    public void c1_openShowsPagesInOrderAndCloseReturns() throws Exception {
        select("ФС/");
        assertEntries(new String[] {"Report.PDF", "broken.pdf", "docs/", "gone.pdf"});
        select("Report.PDF");
        Form viewer = (Form) waitFor(Form.class);
        assertEquals("Report.PDF", viewer.getTitle());
        String text = text(viewer);
        // Both lines must appear, the first page's before the second's, so pages are extracted in
        // order.
        assertTrue(text, text.indexOf("First page line") >= 0 && text.indexOf("First page line") < text.indexOf("Second page line"));
        press(viewer, "Закрыть");
        assertSame(browser, waitFor(FileBrowser.class));
        assertEntries(new String[] {"Report.PDF", "broken.pdf", "docs/", "gone.pdf"});
    }

    @Test
    public void c2_openBrokenPdfShowsErrorAndBrowserStays() throws Exception {
        // Waiting for the alert inside the captured block ensures the error, logged before the
        // alert is shown, is already printed.
        String printed = printed(() -> {
            select("broken.pdf");
            return waitFor(Alert.class);
        });
        assertTrue(printed, printed.contains("url: file:///c:/other/broken.pdf"));
        Alert alert = (Alert) waitFor(Alert.class);
        assertEquals("Ошибка", alert.getTitle());
        assertEquals("Невозможно загрузить документ", alert.getString());
        // The alert's three-second timeout falls within waitFor's ten seconds, after which the
        // browser is current again.
        assertSame(browser, waitFor(FileBrowser.class));
    }

    @Test
    public void d1_documentInfoShowsNameAndSize() throws Exception {
        // Passing true only moves the selection; the info command then acts on it without opening
        // the file.
        browser.setSelectedIndex(entries().indexOf("Report.PDF"), true);
        press(browser, "Информация");
        FileInfoForm info = (FileInfoForm) waitFor(FileInfoForm.class);
        assertEquals("Report.PDF", info.getTitle());
        assertEquals("Размер", ((StringItem) info.get(0)).getLabel());
        // The size shown must equal the fixture's byte length on the host, as FileInfo reads it
        // through the file connection.
        assertEquals(String.valueOf(new File(phone, "Report.PDF").length()), ((StringItem) info.get(0)).getText());
        press(info, "Назад");
        assertSame(browser, waitFor(FileBrowser.class));
    }

    @Test
    public void d2_documentInfoOnFolderAlertsAndOnMissingFileSaysSo() throws Exception {
        browser.setSelectedIndex(entries().indexOf("docs/"), true);
        press(browser, "Информация");
        assertEquals("Недоступно", ((Alert) waitFor(Alert.class)).getString());
        assertSame(browser, waitFor(FileBrowser.class));
        // Deleting the file after it was listed keeps its entry while FileInfo.load fails, so the
        // form holds only the no-info message.
        assertTrue(new File(phone, "gone.pdf").delete());
        browser.setSelectedIndex(entries().indexOf("gone.pdf"), true);
        press(browser, "Информация");
        assertEquals("Нет инфы по документу", text((Form) waitFor(FileInfoForm.class)));
        press(display.getCurrent(), "Назад");
        waitFor(FileBrowser.class);
    }

    @Test
    public void e1_helpShowsTheHelpFileSections() throws Exception {
        press(browser, "Помощь");
        HelpScreen help = (HelpScreen) waitFor(HelpScreen.class);
        assertEquals("Помощь", help.getTitle());
        // Five items means five section elements; the first and last titles confirm the file
        // order.
        assertEquals(5, help.size());
        assertEquals("Обзор", ((StringItem) help.get(0)).getLabel());
        assertEquals("Выход", ((StringItem) help.get(4)).getLabel());
        assertEquals("Закрывает программу.", ((StringItem) help.get(4)).getText());
        press(help, "Назад");
        assertSame(browser, waitFor(FileBrowser.class));
    }

    @Test
    public void f1_aboutShowsDescriptorValues() throws Exception {
        press(browser, "О программе");
        // The expected texts come from the application properties of the JAD named at startup.
        AboutForm about = (AboutForm) waitFor(AboutForm.class);
        assertEquals("PdfViewer", about.getTitle());
        assertEquals("Версия 1.0.0", about.versionItem.getText());
        assertEquals("2026-12-17", about.buildDateItem.getText());
        press(about, "Назад");
        assertSame(browser, waitFor(FileBrowser.class));
    }

    @Test
    public void z1_exitEndsTheMidlet() throws Exception {
        press(browser, "Выход");
        // After exit the emulator no longer holds this MIDlet and its context is the launcher
        // again, so nothing can run after this test.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertTrue(MIDletBridge.getMIDletContext().isLauncher());
    }

    /**
     * Writes two pages, each showing one line in 12-point Helvetica 72 points, one inch, from the
     * left edge; the file is saved before the document is closed.
     */
    private static void writePdf(File file, String firstPage, String secondPage) throws Exception {
        PDDocument document = new PDDocument();
        for (String line : new String[] {firstPage, secondPage}) {
            PDPage page = new PDPage();
            document.addPage(page);
            PDPageContentStream content = new PDPageContentStream(document, page);
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 12);
            content.newLineAtOffset(72, 700);
            content.showText(line);
            content.endText();
            content.close();
        }
        document.save(file);
        document.close();
    }

    private static Displayable waitFor(Class type) throws InterruptedException {
        // Up to 100 checks 100 ms apart, about ten seconds; if the shown screen still isn't of the
        // type, the assertion fails naming it.
        for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
            Thread.sleep(100);
        }
        assertTrue("shown: " + display.getCurrent(), type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    /**
     * The browser's labels in list order, read fresh on each call.
     */
    private static java.util.List<String> entries() {
        java.util.List<String> entries = new ArrayList<String>();
        for (int i = 0; i < browser.size(); i++) {
            entries.add(browser.getString(i));
        }
        return entries;
    }

    /** Waits until the browser lists the expected entries, in any order. */
    private static void assertEntries(String[] expected) throws InterruptedException {
        java.util.List<String> want = new ArrayList<String>(Arrays.asList(expected));
        Collections.sort(want);
        java.util.List<String> got = null;
        // Sorting both lists ignores order; after 100 misses the last listing read is reported in
        // the failure.
        for (int i = 0; i < 100; i++) {
            got = entries();
            Collections.sort(got);
            if (got.equals(want)) {
                Thread.sleep(200);
                return;
            }
            Thread.sleep(100);
        }
        assertEquals(want, got);
    }

    /** Picks an entry of the implicit list, as the phone's select key does. */
    private static void select(String entry) throws Exception {
        browser.setSelectedIndex(entries().indexOf(entry), true);
        // The select command is a private field of the emulator's List, so reflection reads it;
        // selecting the index first makes it the entry the command acts on.
        Field selectCommand = List.class.getDeclaredField("selCommand");
        selectCommand.setAccessible(true);
        browser.commandAction((Command) selectCommand.get(browser), browser);
    }

    /** Chooses the screen's command labelled label, as the phone's menu does. */
    private static void press(Displayable screen, String label) throws Exception {
        // Both methods are non-public on the emulator's Displayable, hence reflection; the
        // listener runs on the test thread, and an unknown label fails the test.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        for (Object command : (Vector) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                ((CommandListener) listener.invoke(screen)).commandAction((Command) command, screen);
                return;
            }
        }
        fail("no command " + label + " on " + screen);
    }

    /** Runs action and returns what it printed to the console. */
    private static String printed(Callable<?> action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // ConsoleSink prints through System.out at each call, so this autoflushing in-memory
        // stream catches it; the finally block restores the console even if action throws.
        System.setOut(new PrintStream(printed, true));
        try {
            action.call();
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    private static String text(Form form) {
        StringBuilder text = new StringBuilder();
        // Joins the texts of all items in order, each read as a StringItem.
        for (int i = 0; i < form.size(); i++) {
            text.append(((StringItem) form.get(i)).getText());
        }
        return text.toString();
    }
}
