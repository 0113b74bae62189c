/**
 * An event of a view or a command.
 */
public final class UiEvent {

	private final Object source;

	UiEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
