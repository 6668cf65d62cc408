package unnamed;

import com.synevio.comp4me.DocumentMidlet;

import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class FileBrowser extends List implements CommandListener, Runnable
{ 
	/**
	 * These labels are both shown as the root entries and matched in toTruePath, so a folder path
	 * that begins with one of them maps to a real drive.
	 */
	private String myStuffLabel = Strings.getText("label.my_stuff");
	private String mmcLabel = Strings.getText("label.mmc");
	private static final Logger log = Logger.forClass(FileBrowser.class);
	/**
	 * Always ends with '/' after construction, so folder names can be appended directly in
	 * getCurrentFolder.
	 */
	private String rootUrl = null;
	/**
	 * Holds folder names as returned by FileConnection.list, each ending in '/', from the
	 * outermost folder to the innermost.
	 */
	private Stack pathStack = null;
	/**
	 * Null means every file is listed; otherwise only files that some handler accepts are shown.
	 */
	private FileHandler[] handlers = null;
	public Image fileIcon = null;
	public Image rootIcon = null;
	public Image folderIcon = null;
	private Command selectCommand = null;
	private Command selectAltCommand = null;
	private Command helpCommand = null;
	private Command aboutCommand = null;
	private Command exitCommand = null;
	private Command backCommand = null;
	private Command documentInfoCommand = null;
	private boolean showCommands = true;
	/**
	 * Static, so each image is loaded once and shared; a failed load leaves it null and is tried
	 * again by the next constructor.
	 */
	public static Image driveIcon = null;
	public static Image mmcIcon = null;
	public static Image noMmcIcon = null;
	/**
	 * True while pathStack is empty.
	 */
	public boolean atRoot = true;
	public FileBrowser(String listTitle, String rootURL, FileHandler[] ahandler, boolean show)
	{
		// An implicit list fires the select command when an entry is picked.
		super(listTitle, List.IMPLICIT);
		if(driveIcon == null){
			try {
				driveIcon = Image.createImage("/resources/driveicon.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(mmcIcon == null){
			try {
				mmcIcon = Image.createImage("/resources/mmccardicon.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if(noMmcIcon == null){
			try {
				noMmcIcon = Image.createImage("/resources/no_mmccard_icon.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		log.debug((new StringBuffer()).append("FileList Total Memory:").append(Runtime.getRuntime().totalMemory()).toString());
		log.debug((new StringBuffer()).append("FileList Free Memory:").append(Runtime.getRuntime().freeMemory()).toString());
		pathStack = new Stack();
		rootUrl = rootURL;
		if(rootUrl != null)
		{
			if(!rootUrl.endsWith("/"))
				rootUrl = (new StringBuffer()).append(rootUrl).append("/").toString();
		} else
		{
			rootUrl = "file:///";
		}
		handlers = ahandler;
		showCommands = show;
		// With show false, no commands or listener are attached, so picking an entry does nothing.
		if(showCommands)
		{
			selectCommand = new Command(Strings.getText("select.label"), null, Command.ITEM, 10);
			helpCommand = new Command(Strings.getText("help.label"), Command.ITEM, 75);
			documentInfoCommand = new Command(Strings.getText("documentInfo.label"), Command.ITEM, 70);
			aboutCommand = new Command(Strings.getText("about.label"), Command.ITEM, 80);
			backCommand = new Command(Strings.getText("back.label"), Command.BACK, 90);
			exitCommand = new Command(Strings.getText("exit.label"), Command.EXIT, 100);
			setSelectCommand(selectCommand);
			addCommand(exitCommand);
			addCommand(documentInfoCommand);
			addCommand(helpCommand);
			addCommand(aboutCommand);
			setCommandListener(this);
		}
	}

	public final void populate()
	{
		// A path under the memory-card label with no e: root registered falls back to the top
		// level and shows an alert, then the top level is filled below.
		if(isMmcPath(getCurrentFolder()) && !hasMmcRoot())
		{
			resetToRoot();
			showNoMmcError();
		}
		// The list is rebuilt from scratch on every call.
		deleteAll();
		String s = getCurrentFolder();
		if(!atRoot)
		{
			addCommand(backCommand);
		} else
		{
			append((new StringBuffer()).append(myStuffLabel).append("/").toString(), driveIcon);
			append((new StringBuffer()).append(mmcLabel).append("/").toString(), mmcIcon);
			removeCommand(backCommand);
		}
		if(s.equals("file:///"))
		{
			Enumeration enumeration1 = FileSystemRegistry.listRoots();
			do
			{
				if(!enumeration1.hasMoreElements())
					break;
				String s2 = (String)enumeration1.nextElement();
				append(s2, rootIcon);
			} while(true);
		} else
		{
			String s1 = null;
			// At the top level under any other root, only the two virtual entries are shown.
			if(atRoot)
				return;
			FileConnection fileconnection = null;
			try
			{
				s1 = s;
				System.out.println((new StringBuffer()).append("populate:url:").append(s1).toString());
				fileconnection = (FileConnection)Connector.open((new StringBuffer()).append("file:///").append(toTruePath(s1)).toString());
				if(!fileconnection.exists())
				{
					System.out.println("populate: fconn does not exist!");
					log.error((new StringBuffer()).append("File '").append(s1).append("' does not exists.").toString());
					return;
				}
				if(fileconnection.isDirectory())
				{
					System.out.println("populate: fconn does exist!");
					Enumeration enumeration = null;
					// Hidden entries are excluded; folder entries end in '/'.
					enumeration = fileconnection.list("*", false);
					do
					{
						if(!enumeration.hasMoreElements())
							break;
						String s3 = (String)enumeration.nextElement();
						System.out.println((new StringBuffer()).append("fileName: ").append(s3).toString());
						if(handlers == null)
						{
							if(s3.endsWith("/"))
							{
								append(s3, folderIcon);
							} else
							{
								append(s3, fileIcon);
							}
						} else
						{
							if(s3.endsWith("/"))
							{
								append(s3, folderIcon);
								continue;
							}
							// A file gets the icon of the first handler that accepts it, and a
							// file that no handler accepts is left out.
							for(int i = 0; i < handlers.length; i++)
							{
								if(!handlers[i].accepts(s3))
									continue;
								append(s3, handlers[i].icon);
								break;
							}

						}
					} while(true);
				}
			}
			catch(IOException ioexception)
			{

				log.exception((new StringBuffer()).append("Unable to open file connection. url: ").append(s1).toString(), ioexception);
				showError();
			}
			finally
			{
				// Runs on every path, including the early return when the folder does not exist.
				try
				{
					if(fileconnection != null)
						fileconnection.close();
				}
				catch(IOException ioexception2) { }
			}
		}

	}

	public final void commandAction(Command command, Displayable displayable)
	{
		// Any command of type BACK goes up, not only the one created here.
		if(command.getCommandType() == Command.BACK)
		{
			goUp();
		} else
		if(command == exitCommand)
		{
			Ui.perform(new DisplayAction(displayable) {

				public final void perform()
				{
					((DocumentMidlet)Ui.getMidlet()).quit();
				}

			});
		} else
		if(command == helpCommand)
		{
			HelpScreen helpscreen = new HelpScreen();
			helpscreen.start();
		} else
		{
			if(command == selectCommand || command == selectAltCommand) {
				// Selection runs on its own thread so the folder listing and the handler's open
				// call do not hold up the command callback.
				new Thread( this ).start();
			} else
			if(command == aboutCommand)
				Ui.show(new AboutForm());
			else
			if(command == documentInfoCommand)
			{
				// getSelectedIndex is -1 when the list is empty.
				String s = getSelectedIndex() < 0 ? null : getSelectedName();
				// Names ending in '/' are folders, which have no document info, nor has an empty folder.
				if(s == null || s.endsWith("/"))
				{
					Ui.showAlert("file:///", Strings.getText("notAvailable.msg"), 2000, AlertType.WARNING);
					return;
				}
				FileInfoForm fileinfoform = new FileInfoForm(new FileInfo(toTruePath(getCurrentFolder()), s, true));
				Ui.show(fileinfoform);
				fileinfoform.load();
			}
		}
	}

	public final void enterFolder(String s)
	{
		// The name is appended as is to the path, so it should end in '/'.
		pathStack.push(s);
		atRoot = false;
		populate();
	}

	public final void resetToRoot()
	{
		pathStack.removeAllElements();
		atRoot = true;
	}

	/**
	 * Popping an empty stack only prints a message, and the list is still rebuilt.
	 */
	public final void goUp()
	{
		try
		{
			pathStack.pop();
			if(pathStack.size() == 0)
				atRoot = true;
		}
		catch(EmptyStackException _ex)
		{
			System.out.println("EmptyStackException!");
		}
		populate();
	}


	public final String getCurrentFolder()
	{
		if(pathStack.empty())	{
			return rootUrl;
		}

		StringBuffer stringbuffer = new StringBuffer(rootUrl);
		Enumeration enumeration = pathStack.elements();
		while(enumeration.hasMoreElements()) {
			String s = (String)enumeration.nextElement();
			stringbuffer.append(s);
		}
		return stringbuffer.toString();
	}


	/**
	 * Needs a selected entry; with none, the index is -1, which getString rejects.
	 */
	public final String getSelectedName()
	{
		return getString(getSelectedIndex());
	}

	/**
	 * Returns the first handler whose accepts matches the selected name, or null if there are no
	 * handlers or none match.
	 */
	public final FileHandler findHandler()
	{
		if(handlers != null)
		{
			String s = getSelectedName();
			for(int i = 0; i < handlers.length; i++)
				if(handlers[i].accepts(s))
					return handlers[i];

		}
		return null;
	}


	public final void run()
	{
		String s = getSelectedName();
		System.out.println();
		System.out.println((new StringBuffer()).append("commandAction:filename:").append(s).toString());
		// A name ending in '/' is a folder; any other name is opened with the real folder path,
		// and nothing happens when no handler accepts it.
		if(s.endsWith("/"))
		{
			System.out.println("cmSelect:endsWith:/");
			enterFolder(s);
		} else
		{
			System.out.println("cmSelect:else");
			FileHandler filehandler = findHandler();
			if(filehandler != null)
			{
				System.out.println("Handler!= null");
				System.out.println((new StringBuffer()).append("getCurrentFolder:").append(getCurrentFolder()).toString());
				System.out.println((new StringBuffer()).append("getTruePath(getCurrentFoilder()):").append(toTruePath(getCurrentFolder())).toString());
				System.out.println((new StringBuffer()).append("fileName: ").append(s).toString());
				filehandler.open(toTruePath(getCurrentFolder()), s);
			}
		}
	}
 
	// Replaces the segment s1 found right after the prefix s3 with s2, if it ends there or at the separator c.
	public static final String replacePrefix(String s, String s1, String s2, String s3, char c) {
		if(s == null || s1 == null || s2 == null)
		{
			return s;
		}
		int i = 0;
		if(s3 != null)
			i = s3.length();
		int j;
		if((j = s.indexOf(s1, i)) == i && (s.length() <= i + s1.length() || s.charAt(i + s1.length()) == c))
		{
			String s4 = s2;
			String s5 = s.substring(i + s1.length());
			return (new StringBuffer()).append(s4).append(s5).toString();
		} else
		{
			return s;
		}
	}

	// Maps the virtual "my stuff" and memory card folders to their real file system roots.
	private String toTruePath(String s) {
		if(s == null)
			return null;
		// A changed string means the prefix matched, since replacePrefix returns s unchanged
		// otherwise.
		String s1 = replacePrefix(s, myStuffLabel, "c:/other", rootUrl, '/');
		if(!s.equals(s1))
			return s1;
		// The replacement has no slash because the rest of the path still begins with '/'.
		String s2 = replacePrefix(s, mmcLabel, "e:", rootUrl, '/');
		if(!s.equals(s2))
			return s2;
		else
			// Any other path is under a registered root; its scheme is dropped, as callers add it.
			return s.startsWith("file:///") ? s.substring(8) : s;
	}

	private boolean hasMmcRoot() {
		// A memory card counts as present when any registered root name contains "e:/".
		Enumeration enumeration = FileSystemRegistry.listRoots();
		do
		{
			if(!enumeration.hasMoreElements())
				break;
			String s;
			if((s = (String)enumeration.nextElement()).indexOf("e:/") >= 0)
				return true;
		} while(true);
		return false;
	}

	private boolean isMmcPath(String s) {
		// The replacement text is only used to detect a match; the result is never returned.
		if(!s.equals(replacePrefix(s, mmcLabel, "e:/", rootUrl, '/')))
			return true;
		else
			return false;
	}

	private void showNoMmcError()
	{
		Ui.showImageAlert(Strings.getText("error.label"), (new StringBuffer()).append(" ").append(Strings.getText("notAvailable.msg")).toString(), noMmcIcon, 3000, AlertType.INFO);
	}

	private void showError()
	{
		Ui.showAlert(Strings.getText("error.label"), (new StringBuffer()).append(" ").append(Strings.getText("notAvailable.msg")).toString(), 3000, AlertType.INFO);
	}
}
