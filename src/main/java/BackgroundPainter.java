import javax.microedition.lcdui.Graphics;

/**
 * Paints behind, or around, a view's content.
 */
public interface BackgroundPainter {

	void paint(Graphics g, int x, int y, int width, int height);
}
