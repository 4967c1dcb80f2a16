/*
 * Holds the assumed 240 by 400 screen size and copies the MIDlet's store and id strings into final
 * fields when the class first loads, so later changes to the MIDlet fields are not reflected.
 */
package peldeVex;

public final class Constants {

	public static int screenWidth = 240;

	public static int screenHeight = 400;

	public static final String appStore;

	public static final String appId;

	static {
		int[] publicKey = { 0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74,
				76 };
		appStore = ApplicationMidlet.appStore;
		appId = ApplicationMidlet.appId;

	}
}
