/**
 * The league's fixtures, loaded from the league server.
 */
final class FixturesScreen extends TextScreen {

	FixturesScreen(EnglishPremierLeague midlet) {
		super(midlet, "Fixtures", midlet.server() + "/fixtures");
	}
}
