import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the main menu on the display that DisplayManager runs.
 */
public final class EnglishPremierLeague extends MIDlet {

	/**
	 * The menu; the league screens put their loading dialog over it and return to it.
	 */
	GameScreen gameScreen;

	protected void startApp() {
		// startApp runs again when the MIDlet resumes; the menu is made once.
		if (gameScreen == null) {
			DisplayManager.start(this);
			gameScreen = new GameScreen(this);
			gameScreen.show();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * The league server's address: the League-Server attribute of the JAD, else this machine.
	 */
	String server() {
		String address = getAppProperty("League-Server");
		return address == null ? "http://localhost:8080" : address;
	}
}
