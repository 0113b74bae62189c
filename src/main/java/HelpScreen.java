/**
 * Help & About, read from the jar.
 */
final class HelpScreen extends TextScreen {

	HelpScreen(EnglishPremierLeague midlet) {
		super(midlet, "Help & About", "/res/help.txt");
	}

	/**
	 * The text is in the jar, so it is read at once, with no loading dialog.
	 */
	public void show() {
		load();
		DisplayManager.getInstance().showScreen(this, false);
	}
}
