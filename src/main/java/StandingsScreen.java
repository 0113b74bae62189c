/**
 * The league's standings, loaded from the league server.
 */
final class StandingsScreen extends TextScreen {

	StandingsScreen(EnglishPremierLeague midlet) {
		super(midlet, "Standings", midlet.server() + "/StandingsListener");
	}
}
