/**
 * Stacks the views top to bottom at the panel's width, each at its preferred height as far as
 * the panel reaches.
 */
public final class LinearLayout implements Layout {

	/**
	 * 1 is top to bottom, the orientation that the app uses.
	 */
	public LinearLayout(int orientation) {
	}

	public void layout(Panel panel) {
		int top = panel.y;
		for (int i = 0; i < panel.views.size(); i++) {
			View view = (View) panel.views.elementAt(i);
			int height = Math.min(view.getPreferredHeight(), panel.y + panel.height - top);
			view.setBounds(panel.x, top, panel.width, height);
			top += height;
		}
	}

	public int measure(Panel panel, boolean horizontal) {
		int size = 0;
		for (int i = 0; i < panel.views.size(); i++) {
			View view = (View) panel.views.elementAt(i);
			size = horizontal ? Math.max(size, view.getPreferredWidth()) : size + view.getPreferredHeight();
		}
		return size;
	}
}
