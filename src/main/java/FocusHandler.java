public interface FocusHandler {

	/**
	 * Receives the view that a focus event is fired for.
	 */
	void handleFocus(View view);
}
