/**
 * The league's news, loaded from the league server.
 */
final class NewsScreen extends TextScreen {

	NewsScreen(EnglishPremierLeague midlet) {
		super(midlet, "News", midlet.server() + "/news");
	}
}
