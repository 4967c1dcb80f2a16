/*
 * Entry point: builds every screen up front and switches the Display between them, keeping the
 * current screen in the static ScreenNo (0 splash, 1 menu, 2 game). startApp and restoreScreen
 * both read ScreenNo, so resuming after a pause shows the screen that was active before. startGame
 * resets the game canvas before showing it. instance and the app properties are static so other
 * classes can read them without a reference.
 */
package peldeVex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
	static String appId = "";
	static String appStore = "";
	private SplashScreen splashScreen;
	private Buttons displayCanvas;
	private MainCanvas mainCanvas;
	private GameCanvas gameScreen;

	public static int ScreenNo;
	public static ApplicationMidlet instance;

	public ApplicationMidlet() {
		// Both values come from application descriptor attributes; getAppProperty returns null
		// when an attribute is absent.
		appId = getAppProperty("App-ID");
		appStore = getAppProperty("App-Store");
		ScreenNo = 0;
		instance = this;
		splashScreen=new SplashScreen(this);
		displayCanvas = new Buttons(this);
		mainCanvas = new MainCanvas(this);
		gameScreen = new GameCanvas(this);
	}

	protected void destroyApp(boolean unconditional) {

	}

	public void iOpenUrl(String url) {
		System.out.println("oepn URL" + url);
		try {
			this.platformRequest(url);

		} catch (Exception ex) {
		}
	}

	final void exitApp() {

		destroyApp(false);
		notifyDestroyed();
	}

	protected void pauseApp() {


	}

	public void StartMenuScreen() {
		ScreenNo = 1;
		// Setting ScreenNo before switching lets a later startApp or restoreScreen return to this
		// screen.
		Display.getDisplay(this).setCurrent(mainCanvas);
		
	}

	final void startGame() {
		ScreenNo = 2;
		gameScreen.reset();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	private void showGameScreen() {
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	protected final void restoreScreen() {

		if (ScreenNo == 1) {
			StartMenuScreen();
		
		} else if (ScreenNo == 2) {
			showGameScreen();

		}else{
			// When ScreenNo is 0, restoreScreen shows displayCanvas rather than the splash screen.
			Display.getDisplay(this).setCurrent(displayCanvas);
		}

	}

	public void constructorMainApp() {
	}

	public void startApp() {


		if (ScreenNo == 0) {
			// The splash runs only while ScreenNo is still 0; after that, resuming goes straight
			// to the saved screen.
			splashScreen.start(true);
			Display.getDisplay(this).setCurrent(splashScreen);
		}else if (ScreenNo == 1) {
			StartMenuScreen();
		
		} else if (ScreenNo == 2) {
			showGameScreen();

		}

	}

}
