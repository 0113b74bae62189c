/**
 * Declares a single callback that is given an old index and a new index.
 */
public interface SelectionHandler {

	void handleSelection(int oldIndex, int newIndex);
}
