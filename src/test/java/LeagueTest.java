/*
 * Runs the league screens end to end. Each menu test starts LeagueServer on Phone.PORT with
 * stubs/season.txt, opens a menu row, waits past the loading dialog for the target screen, reads
 * its list rows and presses the soft key back to the menu. The MIDlet starts once for the class,
 * so every test must leave the menu showing. The @After hook closes whatever server holds, so each
 * test must set it, even to a no-op when nothing was opened.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.net.ServerSocket;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class LeagueTest {

	private Closeable server;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@After
	public void stop() throws Exception {
		server.close();
	}

	/**
	 * The server must be up before Phone.open, since opening the row sends the request.
	 */
	private Object[] rowsOf(int menuRow, Class<?> screen) throws Exception {
		HttpServer stub = LeagueServer.start(Phone.PORT, "stubs/season.txt");
		server = () -> stub.stop(0);
		Phone.open(menuRow);
		Phone.await(() -> Phone.current() instanceof PopupDialog); // the loading dialog comes first
		Phone.await(() -> screen.isInstance(Phone.current()));
		Object[] rows = Phone.current().list.items;
		Phone.press(Phone.SOFT_KEY);
		Phone.await(() -> Phone.current() instanceof GameScreen);
		return rows;
	}

	@Test
	public void newsShowsTheHeadlines() throws Exception {
		assertArrayEquals(new Object[] {"Arsenal go top after derby win", "Liverpool sign a new keeper",
				"Chelsea manager backs his strikers"}, rowsOf(0, NewsScreen.class));
	}

	@Test
	public void fixturesShowsTheMatchesToPlay() throws Exception {
		assertArrayEquals(new Object[] {"Arsenal v Liverpool", "Everton v Chelsea"}, rowsOf(1, FixturesScreen.class));
	}

	@Test
	public void standingsShowsTheTableComputedFromTheResults() throws Exception {
		// Liverpool and Arsenal each have one win (3) and one draw (1) for 4 points, so goal
		// difference 3 against 1 puts Liverpool first.
		assertArrayEquals(new Object[] {"Team P W D L GD Pts", "Liverpool 2 1 1 0 3 4", "Arsenal 2 1 1 0 1 4",
				"Everton 2 0 2 0 0 2", "Chelsea 2 0 0 2 -4 0"}, rowsOf(2, StandingsScreen.class));
	}

	@Test
	public void cancelClosesTheLoadingDialogAndTheMenuStays() throws Exception {
		server = new ServerSocket(Phone.PORT); // takes the connection and never answers
		Phone.open(0);
		Phone.await(() -> Phone.current() instanceof PopupDialog);
		PopupDialog dialog = (PopupDialog) Phone.current();
		assertTrue(dialog.base instanceof GameScreen);
		Phone.press(Phone.SOFT_KEY);
		Phone.await(() -> dialog.isDisposed() && Phone.current() instanceof GameScreen);
		// The wait checks that nothing replaces the menu some time after the cancel.
		Thread.sleep(500);
		assertTrue(Phone.current() instanceof GameScreen); // the menu stays
	}

	@Test
	public void withTheServerDownTheScreenShowsTheError() throws Exception {
		// Nothing listens on the port, so the connection is refused and the error shows in the
		// screen's list.
		server = () -> { };
		Phone.open(1);
		Phone.await(() -> Phone.current() instanceof FixturesScreen);
		assertEquals("Connection refused", Phone.current().list.items[1]);
		Phone.press(Phone.SOFT_KEY);
		Phone.await(() -> Phone.current() instanceof GameScreen);
	}
}
