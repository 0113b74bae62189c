/**
 * Gives ItemList the view of each row.
 */
public interface CellRenderer {

	View update(Object item, int index, boolean hasFocus);

	/**
	 * The view painted under the selected row, its highlight.
	 */
	View getFooter();
}
