/*
 * Walks the home page entries by taps and keys, follows the about page's links and the link strips
 * to their requested URLs, and checks how PolicyScreen.wrapText splits text.
 */
package peldeVex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class MenuTest extends MidletTest {

	// Rows of the home page entries.
	static final int PLAY = 140, ABOUT = 180, POLICY = 220;
	/**
	 * Expected address of link1Url, link2Url and the policy page's link.
	 */
	static final String SITE = "http://www.studio.example/";

	static MainCanvas menu() throws InterruptedException {
		showMenu();
		return (MainCanvas) current();
	}

	@Test
	public void homeOpensEachEntryAndBackReturns() throws InterruptedException {
		MainCanvas menu = menu();
		tap(120, PLAY);
		waitFor("the game", () -> current() instanceof GameCanvas);
		key(-7);
		showMenu();

		tap(120, ABOUT);
		assertEquals(menu.aboutItem, menu.menuSelection);
		key(-7);
		assertEquals(menu.homeItem, menu.menuSelection);

		tap(120, POLICY);
		assertEquals(menu.policyItem, menu.menuSelection);
		key(-5);
		assertOpened(SITE);
		tap(230, 390);
		assertEquals(menu.homeItem, menu.menuSelection);

		// Keys: up from POLICY reaches ABOUT.
		key(-1, -5);
		// The POLICY tap left selectedItem at 3, so up gives 2 and -5 opens the about page.
		assertEquals(menu.aboutItem, menu.menuSelection);
		key(-7);
	}

	@Test
	public void aboutOpensItsThreeItemsAndWraps() throws InterruptedException {
		MainCanvas menu = menu();
		tap(120, ABOUT);
		output.reset();
		key(-5);
		assertOpened("http://www.studio.example/privacy-policy.html");
		key(-1, -5);
		assertOpened(menu.link1Url);
		key(-1, -5);
		assertOpened(MainCanvas.link2Url);
		key(-2, -5);
		assertOpened(menu.link1Url);
		key(-7);
	}

	@Test
	public void linkStripsGetTheDefaultsAndOpenTheirUrls() throws InterruptedException {
		MainCanvas menu = menu();
		// The strips start empty and the test waits until both are filled.
		waitFor("the strips", () -> MainCanvas.linkImage1 != null && MainCanvas.linkImage2 != null);
		assertSame(menu.defaultImage, MainCanvas.linkImage1);
		assertSame(menu.defaultImage, MainCanvas.linkImage2);
		assertEquals(SITE, menu.link1Url);
		output.reset();
		// y 20 is under 50, which is the top strip.
		tap(120, 20);
		assertOpened(SITE);
		// On the 400-pixel screen, y 380 is past 350, which is the bottom strip.
		tap(100, 380);
		assertOpened(MainCanvas.link2Url);
		assertEquals(SITE, MainCanvas.link2Url);
	}

	@Test
	public void wrapTextKeepsLinesInWidthAndBreaksAtTheMark() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		assertArrayEquals(new String[] { "aa bb", "cc" },
				PolicyScreen.wrapText("aa bb cc", font, font.stringWidth("aa bb")));
		String longWord = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
		assertArrayEquals(new String[] { "a", longWord, "b" },
				PolicyScreen.wrapText("a " + longWord + " b", font, font.stringWidth("a b")));
		assertArrayEquals(new String[] { "one", "two ab" },
				PolicyScreen.wrapText("one !two ab", font, 1000));
	}
}
