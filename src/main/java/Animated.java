import javax.microedition.lcdui.Graphics;

/**
 * An animation that DisplayManager plays frame by frame on its event thread.
 */
interface Animated {

	/**
	 * Length in milliseconds.
	 */
	int getDuration();

	/**
	 * Paints the frame that is progress thousandths of the way from one view to the other.
	 */
	void paint(Graphics g, View from, View to, int progress);
}
