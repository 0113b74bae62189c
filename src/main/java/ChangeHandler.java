/**
 * Receives a value's old and new value when a change event fires.
 */
public interface ChangeHandler {

	void handleChange(int oldValue, int newValue);
}
