import javax.microedition.lcdui.Graphics;

/**
 * Colours, background and border of a view.
 */
public final class ViewStyle implements BackgroundPainter {

	/**
	 * The theme's colours, which ScreenUtil.prepare sets for the styles made after it.
	 */
	static int themeBackground = 0xFFFFFF;
	static int themeForeground = 0x000000;

	int background = themeBackground;
	int foreground = themeForeground;
	private int transparency = 255;
	private BackgroundPainter border;
	private BackgroundPainter painter;

	public void setBorder(BackgroundPainter border) {
		this.border = border;
	}

	public void setBackgroundColor(int color) {
		background = color;
	}

	/**
	 * 0 paints no background; any other value paints it.
	 */
	public void setBackgroundTransparency(int transparency) {
		this.transparency = transparency;
	}

	public void setBackgroundPainter(BackgroundPainter painter) {
		this.painter = painter;
	}

	public void paint(Graphics g, int x, int y, int width, int height) {
		if (transparency != 0) {
			g.setColor(background);
			g.fillRect(x, y, width, height);
		}
		if (painter != null) {
			painter.paint(g, x, y, width, height);
		}
		if (border != null) {
			border.paint(g, x, y, width, height);
		}
	}
}
