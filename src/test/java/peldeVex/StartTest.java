/*
 * Checks that the splash gives way to the menu at the emulated 240 by 400 size, and that
 * scaleImage picks the nearest source pixel.
 */
package peldeVex;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest extends MidletTest {

	@Test
	public void splashLeadsToTheMenu() throws InterruptedException {
		waitFor("the splash", () -> current() instanceof SplashScreen);
		showMenu();
		assertEquals(1, ApplicationMidlet.ScreenNo);
		// These match the --resizableDevice size that MidletTest passes to the emulator.
		assertEquals(240, Buttons.screenWidth);
		assertEquals(400, Buttons.screenHeight);
	}

	@Test
	public void scaleImageGivesTheExactSizeAndStretchesPixels() {
		int[] pixels = { 0xff0000ff, 0xff00ff00, 0x00000000, 0xffff0000 };
		Image scaled = Buttons.scaleImage(Image.createRGBImage(pixels, 2, 2, true), 5, 3);
		assertEquals(5, scaled.getWidth());
		assertEquals(3, scaled.getHeight());
		int[] result = new int[15];
		scaled.getRGB(result, 0, 5, 0, 0, 5, 3);
		// Columns 0-2 come from the first source column, 3-4 from the second; row 0 from the
		// first source row, row 2 from the second.
		assertEquals(0xff0000ff, result[2]);
		assertEquals(0xff00ff00, result[3]);
		// Index 10 is row 2, column 0, which maps to source row 2 * 2 / 3 = 1 and column 0, the
		// transparent pixel, so its alpha is zero.
		assertEquals(0, result[10] >>> 24);
		// Index 14 is row 2, column 4, which maps to source 1,1, the red pixel.
		assertEquals(0xffff0000, result[14]);
	}
}
