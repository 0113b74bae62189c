/**
 * Receives the UiEvent that a view or a command fires as its action.
 */
public interface ActionHandler {

	void handleEvent(UiEvent event);
}
