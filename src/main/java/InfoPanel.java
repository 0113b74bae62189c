/**
 * List cell showing an icon on the left and a name in the center.
 */
final class InfoPanel extends Panel implements CellRenderer {

	/**
	 * One renderer instance serves every cell, so update overwrites these labels each time.
	 */
	private TextLabel centerLabel = new TextLabel("");
	private TextLabel footerLabel = new TextLabel("");
	private TextLabel iconLabel = new TextLabel("");

	// Constructor.
	public InfoPanel() {
		// Setup our panel's layout manager
		setLayout(new RegionLayout());

		// icon on the left
		iconLabel.getStyle().setBackgroundTransparency(0);
		add("West", iconLabel);

		// create a sub-panel in the center panel
		Panel centerPanel = new Panel(new LinearLayout(1));

		centerLabel.getStyle().setBackgroundTransparency(0);

		// add the label to the panel.
		centerPanel.addView(centerLabel);

		add("Center", centerPanel);

		footerLabel.getStyle().setBackgroundColor(1782);
	}

	// Return the view to put in the specified cell.
	public final View update(Object item, int index, boolean hasFocus) {

		// put in the cell label data, ignoring the index and hasFocus
		centerLabel.setText(((MenuItem)item).getName());
		try {
		    // The icon is loaded and scaled to 35x35 on every update; any failure leaves the cell
		    // without an icon.
		    iconLabel.setIcon(Picture.load(((MenuItem)item).getIconPath()).scaleTo(35,35));
		} catch (Exception e) {
		    iconLabel.setIcon(null);
		} return this;
	}

	// Return the footer
	public final View getFooter() {
		return footerLabel;
	}
}
