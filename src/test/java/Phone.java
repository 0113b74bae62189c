import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator, headless, once a JVM, with the league server at PORT,
 * and drives it by key codes.
 */
final class Phone {

	static final int PORT = 18080;
	static final int UP = -1, DOWN = -2, FIRE = -5, SOFT_KEY = -6;

	static synchronized void start() throws Exception {
		if (DisplayManager.getInstance() == null) {
			File jad = File.createTempFile("league", ".jad");
			try (FileWriter out = new FileWriter(jad)) {
				out.write("League-Server: http://localhost:" + PORT + "\n");
			}
			Headless.main(new String[] {"--appclassloader", "system", "EnglishPremierLeague", "--propertiesjad", jad.getPath()});
			await(() -> current() instanceof GameScreen);
		}
	}

	static Screen current() {
		return DisplayManager.getInstance() == null ? null : DisplayManager.getInstance().current;
	}

	static void press(int... keyCodes) {
		for (int keyCode : keyCodes) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
		}
	}

	/**
	 * Opens menu row index from the top of the menu.
	 */
	static void open(int index) throws Exception {
		press(UP, UP, UP, UP);
		for (int i = 0; i < index; i++) {
			press(DOWN);
		}
		press(FIRE);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; !condition.call(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
		}
	}
}
