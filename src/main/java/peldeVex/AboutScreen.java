/*
 * Draws a scrollable about page with centered text lines, a privacy-policy line and a back button,
 * and turns key codes and taps into moving a selection or opening a URL through the MIDlet. paint
 * and handleKey share selectedItem. Keys -1 and -2 step it between firstIndex and lastIndex with
 * wraparound, and key -5 opens the URL tied to it. handlePointer sets selectedItem for the tapped
 * region and then calls handleKey(-5), so a tap selects and fires in one step. Vertical positions
 * use canvas.scrollOffset, which moves the top text up and the bottom items down.
 */
package peldeVex;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen {

	public MainCanvas canvas;

	int screenHeight = Constants.screenHeight;
	private int screenWidth = Constants.screenWidth;
	Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	
	/**
	 * Value 0 is the top link, 1 the privacy line and itemCount + 1 the bottom link; the selection
	 * starts on the privacy line.
	 */
	int selectedItem = 1;
	private int itemCount = 1; // number of items in our menu
	private int firstIndex;
	private int lastIndex;
	private boolean[] enabledItems = { true, true };
	

	/**
	 * With both enabledItems entries true and itemCount 1, the range becomes 0 to 2, so cycling
	 * visits the top link, the privacy line and the bottom link.
	 */
	public AboutScreen(MainCanvas canvas) {
		this.canvas = canvas;
		if (enabledItems[0]) {
			firstIndex = 0;
		} else {
			firstIndex = 1;
		}

		if (enabledItems[1]) {
			lastIndex = itemCount + 1;
		} else {
			lastIndex = itemCount;
		}

	}

	final void paint(Graphics g) {

		g.setColor(0xffffff);
		g.setFont(font);
		// Line n sits at 55 + n * (font height + 5) - scrollOffset; with a 12-pixel font the
		// second line is at 72 and the fifth at 123 before scrolling.
		g.drawString("Classic Drag Race", screenWidth / 2,
				55-canvas.scrollOffset, Graphics.HCENTER | Graphics.TOP);
		
		g.drawString("Race", screenWidth / 2,
				55  + font.getHeight() + 5 -canvas.scrollOffset, Graphics.HCENTER
						| Graphics.TOP);
		g.drawString("Version: 1.0.0", screenWidth / 2,
				 55  + 2 * (font.getHeight() + 5) -canvas.scrollOffset, Graphics.HCENTER
						| Graphics.TOP);
		g.drawString("Developed By:", screenWidth / 2,
				55 + 3 * (font.getHeight() + 5) -canvas.scrollOffset, Graphics.HCENTER
						| Graphics.TOP);
		g.drawString("Example Studio", screenWidth / 2,
				55 + 4 * (font.getHeight() + 5) -canvas.scrollOffset, Graphics.HCENTER
						| Graphics.TOP);

		g.setColor(255, 255, 255);
		// The privacy line is anchored one row (font height + 5) above the 50-pixel bottom band,
		// and it moves down as scrollOffset grows.
		g.drawString("Read Privacy policy", screenWidth / 2,
				screenHeight - 50 - (font.getHeight() + 5) + canvas.scrollOffset,
				Graphics.HCENTER | Graphics.TOP);

		
		this.drawBackButton(g);

	
		//draw line on slected item height

		try {

			// Only one highlight is drawn: a yellow bar under the top band, a yellow bar at the
			// top of the bottom band, or else an underline of the privacy text in the white set
			// above.
			if (canvas.linkImage1 != null && selectedItem == 0) {

				g.setColor(246, 234, 46);
				g.fillRect(0, 50 -canvas.scrollOffset, screenWidth,
						2);
			} else if (canvas.linkImage2 != null
					&& selectedItem == itemCount + 1) {

				g.setColor(246, 234, 46);
				g.fillRect(0,
						screenHeight
								- 50 - 2+ canvas.scrollOffset, screenWidth, 2);
			}
			else
			{
				g.fillRect(screenWidth/2-font.stringWidth("Read Privacy policy")/2 , screenHeight-50-5 +canvas.scrollOffset,font.stringWidth("Read Privacy policy"), 2);
			}
		} catch (Exception ex) {
		}
		// Drawing the button again after the highlight puts it on top of any bar.
		this.drawBackButton(g);

	}

	private void drawBackButton(Graphics g) {

		
		
		g.drawImage(Buttons.backImage, screenWidth
				- Buttons.backImage.getWidth(), screenHeight
				- Buttons.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

	}

	
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		// The up key wraps from firstIndex to lastIndex, so pressing it on item 0 selects item 2.
		case -1:
			selectedItem--;
			if (selectedItem < firstIndex) {
				selectedItem = lastIndex;
			}
			break;
		case -2:
			selectedItem++;
			if (selectedItem > lastIndex) {
				selectedItem = firstIndex;
			}
			break;

		// Fire opens the URL for the current item; any exception from platformRequest is caught
		// and only logged.
		case -5:

			if (selectedItem == 0) {
				try {

					canvas.midlet
							.platformRequest(canvas.link1Url);

				} catch (Exception e) {
					System.out.println("Add");
				}
				
			}
			else if (selectedItem == 1) {
				try {

					canvas.midlet.platformRequest("http://www.studio.example/privacy-policy.html");

				} catch (Exception e) {
					System.out.println("Add");
				}
				

			}
			else if (selectedItem == itemCount + 1) {
				try {

					canvas.midlet.platformRequest(canvas.link2Url);

				} catch (Exception e) {
					System.out.println("Add");
				}
				

			}
			break;

		case -6:

			break;
		// Key -7 returns to the home menu by setting canvas.menuSelection.
		case -7:
			canvas.menuSelection =canvas.homeItem;
			break;
		}

	}

	protected final void handlePointer(int x, int y) {

		
		// A tap on the bottom 50-pixel band (outside the back button corner), on the privacy line
		// or on the top 50 pixels selects that item and opens it.
		if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight
				- Buttons.backImage.getHeight())
				|| (x > 0 && x < screenWidth - Buttons.backImage.getWidth()
						&& y > screenHeight - 50 && y < screenHeight)) {

			selectedItem = itemCount + 1;
			handleKey(-5);

		}
		else if (y>=screenHeight-50-(font.getHeight()+5)&&y<screenHeight-50){
			// The first test took every y above screenHeight - 50, so this branch only sees the
			// single text row just above the bottom band, where the privacy line is drawn.
			selectedItem = 1;
			handleKey(-5);
		}
		else if ((x > 0 && x < screenWidth )&&(y>0&&y<50)) {

			// Taps in the top 50 pixels select the top link.
			selectedItem = 0;
			handleKey(-5);

		}
		 else if (x > screenWidth - Buttons.backImage.getWidth()
					&& y > screenHeight - Buttons.backImage.getHeight()) {
				// Taps in the back-button corner miss the bottom-band test, which excludes that
				// corner, and return to the home menu.
				canvas.menuSelection = canvas.homeItem;

			}
	}

	
}
