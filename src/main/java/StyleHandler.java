/**
 * Declares a single callback that is given a name string and a ViewStyle.
 */
public interface StyleHandler {

	void handleStyle(String name, ViewStyle style);
}
