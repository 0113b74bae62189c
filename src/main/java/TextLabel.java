/*
 * Paints one line of text in the default font, with an optional Picture icon at its left, centred
 * top to bottom in the bounds. measure adds two pixels of padding on each side, and two more
 * between the icon and the text.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One line of text with an optional icon at its left.
 */
public class TextLabel extends View {

	static final Font FONT = Font.getDefaultFont();

	String text;
	private Picture icon;
	private int alignment;

	public TextLabel(String text) {
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setIcon(Picture icon) {
		this.icon = icon;
	}

	/**
	 * 4 centres the text; any other value puts it at the left.
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	int measure(boolean horizontal) {
		if (horizontal) {
			// Example: text 30 pixels wide with a 16-pixel icon gives 4 + 30 + 16 + 2 = 52.
			return 4 + FONT.stringWidth(text) + (icon == null ? 0 : icon.getWidth() + 2);
		}
		return 4 + Math.max(FONT.getHeight(), icon == null ? 0 : icon.getHeight());
	}

	void paint(Graphics g) {
		super.paint(g);
		int left = x + 2;
		if (icon != null) {
			// Picture.drawTo takes a Log, so the Graphics is wrapped; a null anchor draws from the
			// top left.
			icon.drawTo(new Log(g), null, left, y + (height - icon.getHeight()) / 2);
			left += icon.getWidth() + 2;
		}
		g.setColor(getStyle().foreground);
		g.setFont(FONT);
		int top = y + (height - FONT.getHeight()) / 2;
		if (alignment == 4) {
			g.drawString(text, x + width / 2, top, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
		}
	}
}
