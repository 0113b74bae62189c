/**
 * Places the views of a Panel inside its bounds.
 */
interface Layout {

	void layout(Panel panel);

	int measure(Panel panel, boolean horizontal);
}
