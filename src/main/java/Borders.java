/*
 * Makes border painters for ViewStyle; rounded outlines a view's bounds in one colour with rounded
 * corners.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Borders for ViewStyle.setBorder.
 */
final class Borders {

	static BackgroundPainter rounded(final int arcWidth, final int arcHeight, final int color) {
		return new BackgroundPainter() {
			public void paint(Graphics g, int x, int y, int width, int height) {
				g.setColor(color);
				// drawRoundRect covers width + 1 by height + 1 pixels, so one is taken off to stay
				// inside.
				g.drawRoundRect(x, y, width - 1, height - 1, arcWidth, arcHeight);
			}
		};
	}
}
