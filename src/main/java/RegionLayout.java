/**
 * Puts the "West" view at the left at its preferred width and the "Center" view in the rest.
 */
public final class RegionLayout implements Layout {

	public void layout(Panel panel) {
		View west = panel.viewAt("West");
		View center = panel.viewAt("Center");
		int westWidth = west == null ? 0 : west.getPreferredWidth();
		if (west != null) {
			west.setBounds(panel.x, panel.y, westWidth, panel.height);
		}
		if (center != null) {
			center.setBounds(panel.x + westWidth, panel.y, panel.width - westWidth, panel.height);
		}
	}

	public int measure(Panel panel, boolean horizontal) {
		int west = size(panel.viewAt("West"), horizontal);
		int center = size(panel.viewAt("Center"), horizontal);
		return horizontal ? west + center : Math.max(west, center);
	}

	private static int size(View view, boolean horizontal) {
		return view == null ? 0 : horizontal ? view.getPreferredWidth() : view.getPreferredHeight();
	}
}
