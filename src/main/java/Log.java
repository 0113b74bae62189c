import javax.microedition.lcdui.Graphics;

/**
 * Prints messages; an instance is also the drawing context that Picture.drawTo takes.
 */
public final class Log {

	final Graphics graphics;

	Log(Graphics graphics) {
		this.graphics = graphics;
	}

	public static void print(String message) {
		System.out.println(message);
	}
}
