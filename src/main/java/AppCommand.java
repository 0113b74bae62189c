/**
 * A command on the soft key of a screen; the soft key calls handleEvent.
 */
public class AppCommand {

	final String label;

	public AppCommand(String label) {
		this.label = label;
	}

	public void handleEvent(UiEvent event) {
	}
}
