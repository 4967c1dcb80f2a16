package peldeVex;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in headless MicroEmulator, as its host does, and drives it with key and
 * pointer events. Each test class runs in its own JVM, so each gets a fresh MIDlet.
 */
public abstract class MidletTest {

	static ApplicationMidlet midlet;
	static ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeClass
	public static void startMidlet() {
		final PrintStream console = System.out;
		// Copies everything printed to the console and also keeps it in output, where assertOpened
		// looks for the host's URL requests.
		System.setOut(new PrintStream(output, true) {
			public void write(byte[] b, int off, int len) {
				super.write(b, off, len);
				console.write(b, off, len);
			}
		});
		// A 240 by 400 device, which StartTest checks as the screen size.
		Headless.main(new String[] { "--usesystemclassloader",
				"--resizableDevice", "240", "400", "peldeVex.ApplicationMidlet" });
		midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Gives up after 10 seconds, polling every 5 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Waits until the events sent so far have been handled. */
	static void settle() throws InterruptedException {
		final boolean[] done = { false };
		// callSerially runs after the events already queued, so done means they have been handled.
		Display.getDisplay(midlet).callSerially(() -> done[0] = true);
		waitFor("the event queue", () -> done[0]);
	}

	static void key(int... codes) throws InterruptedException {
		for (int code : codes) {
			// All codes are sent before a single settle.
			display().keyPressed(code);
		}
		settle();
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		settle();
	}

	static void showMenu() throws InterruptedException {
		waitFor("the menu", () -> current() instanceof MainCanvas);
	}

	/** Waits until the host is asked to open the URL, which it reports from its own thread. */
	static void assertOpened(String url) throws InterruptedException {
		// Matching up to the line separator keeps a URL from matching a longer one that starts
		// with it.
		String line = "handle the following URL: " + url + System.lineSeparator();
		waitFor("a request to open " + url, () -> output.toString().contains(line));
		// Cleared, so a later check cannot match the same request again.
		output.reset();
	}
}
