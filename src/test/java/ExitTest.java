/*
 * Starts Phone, calls open(4) and passes once the current MIDlet is no longer an
 * EnglishPremierLeague.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void fireOnExitEndsTheMidlet() throws Exception {
		Phone.start();
		Phone.open(4);
		Phone.await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof EnglishPremierLeague));
	}
}
