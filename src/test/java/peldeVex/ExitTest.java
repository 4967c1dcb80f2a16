/*
 * Pausing and resuming the MIDlet keeps the same menu on the about page, and leaving that page and
 * tapping EXIT ends the MIDlet.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletTest {

	@Test
	public void pauseKeepsThePageAndExitEndsTheMidlet() throws Exception {
		showMenu();
		MainCanvas menu = (MainCanvas) current();
		tap(120, MenuTest.ABOUT);
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
		access.pauseApp();
		access.startApp();
		settle();
		assertSame(menu, current());
		assertEquals(menu.aboutItem, menu.menuSelection);

		key(-7);
		// y 260 falls in the EXIT row (240-279), which calls exitApp.
		display().pointerPressed(120, 260);
		waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
