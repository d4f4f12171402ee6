/*
 * Before each test it deletes the settings file and clears the settings held in memory, so loading
 * writes the defaults again. It then builds a controller and both windows on the event thread, as
 * AnzeigeMain does. After each test every window is disposed. The helpers run code on the event
 * thread and wait for it, search component trees (menus included) for buttons by their text, and
 * paint components into images to check colours.
 */
package org.belrerio.setppgeneric.anzeige;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.belrerio.setppgeneric.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppgeneric.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the program as AnzeigeMain does, from a new settings file, and finds and clicks its
 * parts as a user would.
 */
public abstract class AnzeigeTestBase {

	/**
	 * Index among buttons or text fields with the same label: the red side is added first, so its
	 * parts are found first.
	 */
	protected static final int RED = 0;
	protected static final int BLUE = 1;

	protected AnzeigeController controller;
	protected AnzeigeFenster display;
	protected BedienFenster operator;

	@Before
	public void startProgram() throws Exception {
		// The settings object is a singleton that outlives each test, so its values are cleared
		// too; loading then finds no file and writes the defaults.
		new File(AnzeigeMaster.PROPERTIES_FILE).delete();
		AnzeigeMaster.getInstance().getAnzeigeprops().clear();
		// The operator window builds the log panel, which writes into this folder.
		new File("log").mkdirs();
		AnzeigePropertiesHelper.loadAnzeigeProps();
		controller = new AnzeigeController();
		// invokeAndWait ensures that both window fields are set before the first line of a test
		// runs.
		onEdt(() -> {
			display = new AnzeigeFenster(controller);
			operator = new BedienFenster(controller);
		});
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> {
			// Window.getWindows also returns the message and settings windows a test opened, so
			// none of them carry over into the next test.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	protected static void onEdt(Runnable runnable) throws Exception {
		// Blocks until the runnable has run; an exception thrown inside it comes back wrapped in
		// an InvocationTargetException.
		SwingUtilities.invokeAndWait(runnable);
	}

	protected static <T> T onEdt(Callable<T> callable) throws Exception {
		// The reference carries the result from the event thread back to the caller, and a checked
		// exception is wrapped so the Runnable may throw it.
		AtomicReference<T> result = new AtomicReference<T>();
		onEdt(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** The showing window of that type, or null. */
	protected static <T extends Window> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			// isShowing skips disposed windows that Window.getWindows can still return.
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/** All parts of that type below root in the order they were added, menu items included. */
	protected static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A JMenu keeps its items in its popup, not among its components, so getMenuComponents is
		// used to reach menu items.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component child : children) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			// Depth first: each child is listed before its contents, so the order follows the
			// order of adding through the tree.
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	protected static AbstractButton button(Container root, String text, int index) {
		List<AbstractButton> matching = new ArrayList<AbstractButton>();
		for (AbstractButton button : find(root, AbstractButton.class)) {
			// Compared with equals, so the text must match exactly.
			if (text.equals(button.getText())) {
				matching.add(button);
			}
		}
		// The index counts only matching buttons; an index out of range throws
		// IndexOutOfBoundsException.
		return matching.get(index);
	}

	protected static void click(Container root, String text, int index) throws Exception {
		AbstractButton button = button(root, text, index);
		// doClick(0) presses and releases at once, and the listeners run on the event thread
		// before this returns.
		onEdt(() -> button.doClick(0));
	}

	protected static void click(Container root, String text) throws Exception {
		click(root, text, 0);
	}

	/** Clicks an item of the display window's menu. */
	protected void menu(String text) throws Exception {
		// find's JMenu case reaches the items inside the menus of the bar.
		click(display.getJMenuBar(), text);
	}

	protected static <T> T one(Container root, Class<T> type) {
		return find(root, type).get(0);
	}

	/** The settings as saved in the settings file. */
	protected static Properties saved() throws Exception {
		Properties properties = new Properties();
		// Reads from disk rather than memory, so it checks what was actually written.
		try (FileInputStream in = new FileInputStream(AnzeigeMaster.PROPERTIES_FILE)) {
			properties.load(in);
		}
		return properties;
	}

	/** Whether the component, painted now, has a pixel of that colour. */
	protected static boolean shows(JComponent component, Color color) throws Exception {
		return onEdt(() -> {
			// The component must already have a size, because a zero width or height makes this
			// constructor throw; the fresh RGB image starts black wherever nothing is painted.
			BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
			component.paint(image.getGraphics());
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) {
					// The RGB values must match exactly, so blended edge pixels do not count.
					if (image.getRGB(x, y) == color.getRGB()) {
						return true;
					}
				}
			}
			return false;
		});
	}

	/** Waits up to a time for the digits to be hidden (wanted true) or shown (false). */
	protected static boolean waitForHidden(JComponent points, Color color, boolean hidden, long millis) throws Exception {
		// Polls every 20 ms until the deadline and returns false if the wanted state never
		// appears.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// shows is true while the digits are painted: with hidden true this returns once the
			// colour is gone, with false once it is back.
			if (shows(points, color) != hidden) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	protected static void assertShowing(Class<? extends Window> type) {
		assertTrue(type.getSimpleName() + " is not showing", window(type) != null);
	}
}
