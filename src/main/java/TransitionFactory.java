import javax.microedition.lcdui.Graphics;

/**
 * Makes the transitions that screens play when they are shown.
 */
final class TransitionFactory {

	/**
	 * A slide, the only type: forward brings the new view up from the bottom over the old one,
	 * otherwise the old view slides down off the new one.
	 */
	static ViewPair create(int type, final boolean forward, final int durationMs) {
		return new ViewPair() {
			public int getDuration() {
				return durationMs;
			}

			public void paint(Graphics g, View from, View to, int progress) {
				int height = DisplayManager.getInstance().getHeight();
				int offset = forward ? height - height * progress / 1000 : height * progress / 1000;
				(forward ? from : to).paint(g);
				g.translate(0, offset);
				(forward ? to : from).paint(g);
				g.translate(0, -offset);
			}
		};
	}
}
