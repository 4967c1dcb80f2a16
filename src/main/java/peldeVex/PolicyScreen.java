/*
 * Shows a fixed policy paragraph, wrapped to the screen width on every paint, with yellow bars
 * over the link areas and a back button. Keys and taps either open link2Url through the MIDlet or
 * return home by setting canvas.menuSelection. wrapText is a static helper that splits text at
 * spaces into lines no wider than a pixel limit. It treats a "!" right after a space as a forced
 * line break and drops that mark.
 */
package peldeVex;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PolicyScreen {
	private MainCanvas canvas;
	int screenHeight = Constants.screenHeight;
	private int screenWidth = Constants.screenWidth;
	private String policyText = "This app is for fun and entertainment based on Viking Jump. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	private String[] lines;
	private int index, ypos;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_SMALL);

	public PolicyScreen(MainCanvas canvas) {

		this.canvas = canvas;

	}

	final void paint(Graphics g) {
		g.setColor(0xffffff);

		// Wrapping is redone on every paint, so the lines always match the current text and width.
		lines = wrapText(policyText, font, screenWidth);
		// Text starts 55 pixels down and moves up with scrollOffset; each line is placed one font
		// height below the last.
		ypos = 55 - canvas.scrollOffset;
		index = 0;

		g.setFont(font);
		while (index < lines.length) {
			// An anchor of 0 is treated by Graphics as TOP | LEFT.
			g.drawString(lines[index], 2, ypos, 0);
			ypos += font.getHeight();
			index++;
		}

		// draw line on slected item height
		try {
			// This screen has no selection state, so a bar is drawn whenever the matching link
			// image exists.
			if (canvas.linkImage1 != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, 50 - canvas.scrollOffset, screenWidth, 2);
			}
			if (canvas.linkImage2 != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenHeight - 50 - 2 + canvas.scrollOffset,
						screenWidth, 2);
			}
		} catch (Exception ex) {
		}

		g.drawImage(Buttons.backImage, screenWidth
				- Buttons.backImage.getWidth(), screenHeight
				- Buttons.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		case -1:
			break;
		case -2:
			break;

		// Fire opens link2Url whichever link area was used; any exception is caught and only
		// logged.
		case -5:

			try {

				canvas.midlet.platformRequest(canvas.link2Url);

			} catch (Exception e) {
				System.out.println("Add");

			}

			break;

		case -6:

			break;
		case -7:
			canvas.menuSelection = canvas.homeItem;
			break;
		}

	}

	protected final void handlePointer(int x, int y) {

		// Taps in the bottom band (outside the back corner) and in the top 50 pixels both fire -5,
		// so both open link2Url.
		if ((x > 0 && x < screenWidth && y > screenHeight - 50 && y < screenHeight
				- Buttons.backImage.getHeight())
				|| (x > 0 && x < screenWidth - Buttons.backImage.getWidth()
						&& y > screenHeight - 50 && y < screenHeight)) {

			this.handleKey(-5);

		} else if ((x > 0 && x < screenWidth) && (y > 0 && y < 50)) {

			this.handleKey(-5);
		}
		else if (x > screenWidth - Buttons.backImage.getWidth()
				&& y > screenHeight - Buttons.backImage.getHeight()) {

			// A tap in the back-button corner returns to the home menu.
			canvas.menuSelection = canvas.homeItem;
		}
	}

	/**
	 * Example with maxWidth 100, each two-letter word 30 wide and a 6-pixel space: "aa bb cc dd"
	 * gives 30, then 66, then 102 at "cc", which overflows, so the result is ["aa bb", "cc dd"].
	 */
	public static String[] wrapText(String text, Font font, int maxWidth) {

		String lineBreakMark = "!";
		String nextChar = "";
		Vector wrappedLines = new Vector();

		StringBuffer lineBuffer = new StringBuffer();
		int wordStartLoc = 0;
		int wordEndLoc = 0;
		// Text without spaces is handled as a single word covering the whole string.
		if ((wordEndLoc = text.indexOf(' ')) == -1)
			wordEndLoc = text.length();

		int lineLength = 0;
		int spaceLength = font.stringWidth(" ");
		while (wordEndLoc != -1) {
			String word = text.substring(wordStartLoc, wordEndLoc);
			// nextChar is only taken from the text when more than three characters remain, and is
			// empty nearer the end.
			if (wordEndLoc < text.length() - 3)
				nextChar = text.substring(wordEndLoc + 1, wordEndLoc + 2);
			else
				nextChar = "";

			// The space is counted only when the line already holds a word, so the first word on a
			// line is measured alone.
			int wordLength = font.stringWidth(word);
			lineLength += wordLength;
			if (lineBuffer.length() > 0)
				lineLength += spaceLength;

			// A word that is wider than maxWidth by itself is still placed on an empty line, so it
			// overflows instead of being split.
			if ((lineBuffer.length() > 0 && lineLength > maxWidth)
					|| (lineBreakMark.equalsIgnoreCase(nextChar))) {
				// On a forced break the current word ends this line; on an overflow it moves to
				// the next line instead.
				if (lineBreakMark.equalsIgnoreCase(nextChar)) {
					if (lineBuffer.length() > 0)
						lineBuffer.append(' ');
					lineBuffer.append(word);
				}

				wrappedLines.addElement(lineBuffer.toString());
				lineBuffer.setLength(0);
				if (!lineBreakMark.equalsIgnoreCase(nextChar))
					lineBuffer.append(word);
				// The new line starts with the carried word, or empty after a "!", so its width
				// restarts at that word alone or at zero.
				lineLength = lineBuffer.length() > 0 ? wordLength : 0;

			} else {
				if (lineBuffer.length() > 0)
					lineBuffer.append(' ');
				lineBuffer.append(word);
			}

			// The last word is recognized by wordEndLoc reaching text.length(), which ends the
			// loop.
			if (wordEndLoc == text.length()) {
				break;
			}

			// After a forced break both the space and the "!" are skipped, so the mark is never
			// printed.
			if (lineBreakMark.equalsIgnoreCase(nextChar)) {
				wordStartLoc = wordEndLoc + 2;
			} else {
				wordStartLoc = wordEndLoc + 1;
			}

			if ((wordEndLoc = text.indexOf(' ', wordStartLoc)) == -1)
				wordEndLoc = text.length();
		}

		// The last partial line is flushed here; an empty text leaves the buffer empty and returns
		// a zero-length array.
		if (lineBuffer.length() > 0)
			wrappedLines.addElement(lineBuffer.toString());
		String[] lines = new String[wrappedLines.size()];
		wrappedLines.copyInto(lines);
		return lines;

	}

}
