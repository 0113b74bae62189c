import javax.microedition.lcdui.Graphics;

/**
 * A rectangle of the screen with a style; its container sets its bounds before painting it.
 */
public class View {

	private final ViewStyle style = new ViewStyle();
	private int preferredWidth = -1;
	private int preferredHeight = -1;
	int x;
	int y;
	int width;
	int height;

	public ViewStyle getStyle() {
		return style;
	}

	public int getPreferredWidth() {
		return preferredWidth >= 0 ? preferredWidth : measure(true);
	}

	public int getPreferredHeight() {
		return preferredHeight >= 0 ? preferredHeight : measure(false);
	}

	public void setPreferredWidth(int width) {
		preferredWidth = width;
	}

	public void setPreferredHeight(int height) {
		preferredHeight = height;
	}

	/**
	 * The width, or the height, that the content needs when none is set.
	 */
	int measure(boolean horizontal) {
		return 0;
	}

	void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	void paint(Graphics g) {
		style.paint(g, x, y, width, height);
	}
}
