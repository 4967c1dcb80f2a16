/*
 * The menu canvas paints either the home page or, by menuSelection, the about or policy page, with
 * two link strips that the static drawLinks also paints for GameCanvas. On the home page,
 * selectedItem walks six positions: 0 is the top strip, 1 to 4 are the entries, and 5 is the
 * bottom strip. Keys and taps set that position, and openItem acts on it. A Timer runs RefreshTask
 * every 100 ms.
 */
package peldeVex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu: a home page listing play, about, policy and exit between two link strips, and
 * the about and policy pages, which menuSelection chooses.
 */
public final class MainCanvas extends Canvas {

	public ApplicationMidlet midlet;

	/**
	 * Any menuSelection other than aboutItem or policyItem paints the home page and sends input to
	 * it.
	 */
	public int homeItem = 0;
	public int aboutItem = 1;
	public int policyItem = 2;
	public int menuSelection = homeItem;
	public int scrollOffset = 0;

	/**
	 * Static so GameCanvas can draw the strips through drawLinks; a null strip is not drawn.
	 */
	public static Image linkImage1;
	public static Image linkImage2;
	public String link1Url;
	public static String link2Url;
	public Image defaultImage;

	/**
	 * While true, selecting a strip draws no bar over it.
	 */
	public static boolean hideHighlights = false;
	public static Image topBarImage;
	public static Image bottomBarImage;

	// Home page entries; 0 is the top link strip and items.length + 1 the bottom one.
	private String[] items = { "PLAY", "ABOUT", "POLICY", "EXIT" };
	/**
	 * Starts on PLAY, since entry i sits at position i + 1.
	 */
	private int selectedItem = 1;
	/**
	 * Rows are 40 pixels from y 120: PLAY 120-159, ABOUT 160-199, POLICY 200-239, EXIT 240-279.
	 */
	private int itemTop = 120;
	private int itemHeight = 40;

	private AboutScreen aboutScreen;
	private PolicyScreen policyScreen;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	public MainCanvas(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			defaultImage = Image.createImage("/res/link.png");
			topBarImage = Image.createImage("/res/bar.png");
			// Both strips are highlighted with the same bar image.
			bottomBarImage = topBarImage;
		} catch (Exception e) {
		}
		aboutScreen = new AboutScreen(this);
		policyScreen = new PolicyScreen(this);
		new Timer().schedule(new RefreshTask(this), 0, 100);
	}

	final void refresh() {
		repaint();
	}

	/**
	 * Moves on to the next link: both strips are cleared, and RefreshTask fills them again. Only
	 * while the menu shows, since the score page needs linkImage1 set.
	 */
	final void advance() {
		if (isShown()) {
			linkImage1 = null;
			linkImage2 = null;
		}
	}

	/**
	 * The top strip hangs from the corner at 0,0 and the bottom strip's lower edge sits at the
	 * height given, so callers pass their own canvas height.
	 */
	static void drawLinks(Graphics g, int height) {
		if (linkImage1 != null) {
			g.drawImage(linkImage1, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		if (linkImage2 != null) {
			g.drawImage(linkImage2, 0, height, Graphics.BOTTOM | Graphics.LEFT);
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Links are drawn before the page so that the page content lies over them.
		drawLinks(g, getHeight());

		if (menuSelection == aboutItem) {
			aboutScreen.paint(g);
		} else if (menuSelection == policyItem) {
			policyScreen.paint(g);
		} else {
			g.setFont(font);
			for (int i = 0; i < items.length; i++) {
				// For example, selectedItem 2 colours ABOUT (i = 1) yellow.
				g.setColor(selectedItem == i + 1 ? 0xf6ea2e : 0xffffff);
				g.drawString(items[i], getWidth() / 2, itemTop + i
						* itemHeight, Graphics.HCENTER | Graphics.TOP);
			}
			if (!hideHighlights && selectedItem == 0) {
				g.drawImage(topBarImage, 0, 50, Graphics.TOP | Graphics.LEFT);
			} else if (!hideHighlights && selectedItem == items.length + 1) {
				g.drawImage(bottomBarImage, 0, getHeight() - 50,
						Graphics.BOTTOM | Graphics.LEFT);
			}
		}
	}

	/**
	 * Positions map in order: the top link, PLAY, ABOUT, POLICY, EXIT, and any other value opens
	 * the bottom link.
	 */
	private void openItem() {
		if (selectedItem == 0) {
			midlet.iOpenUrl(link1Url);
		} else if (selectedItem == 1) {
			midlet.startGame();
		} else if (selectedItem == 2) {
			menuSelection = aboutItem;
		} else if (selectedItem == 3) {
			menuSelection = policyItem;
		} else if (selectedItem == 4) {
			midlet.exitApp();
		} else {
			midlet.iOpenUrl(link2Url);
		}
	}

	/**
	 * Key codes: -1 up and -2 down, wrapping through the strips and the entries, -5 opens.
	 */
	protected void keyPressed(int keyCode) {
		// While the about or policy page shows, every key goes to that screen and none moves the
		// home selection.
		if (menuSelection == aboutItem) {
			aboutScreen.handleKey(keyCode);
		} else if (menuSelection == policyItem) {
			policyScreen.handleKey(keyCode);
		} else if (keyCode == -1) {
			selectedItem--;
			if (selectedItem < 0) {
				// Up from the top strip wraps to the bottom strip.
				selectedItem = items.length + 1;
			}
		} else if (keyCode == -2) {
			selectedItem++;
			if (selectedItem > items.length + 1) {
				// Down from the bottom strip wraps to the top strip.
				selectedItem = 0;
			}
		} else if (keyCode == -5) {
			openItem();
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		if (menuSelection == aboutItem) {
			aboutScreen.handlePointer(x, y);
		} else if (menuSelection == policyItem) {
			policyScreen.handlePointer(x, y);
		} else {
			// A tap outside the strips and the entry rows keeps -1, so nothing is selected or
			// opened.
			int tapped = -1;
			if (y < 50) {
				tapped = 0;
			} else if (y > getHeight() - 50) {
				tapped = items.length + 1;
			} else if (y >= itemTop && y < itemTop + items.length * itemHeight) {
				// For example, y 180 gives (180 - 120) / 40 + 1 = 2, which is ABOUT.
				tapped = (y - itemTop) / itemHeight + 1;
			}
			if (tapped >= 0) {
				// The tapped position becomes the selection first, so openItem acts on it and the
				// highlight follows the tap.
				selectedItem = tapped;
				openItem();
			}
		}
		repaint();
	}
}
