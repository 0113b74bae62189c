import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas: paints the current screen, hands keys and taps to it, and runs serial
 * calls and transitions on its event thread.
 */
final class DisplayManager extends Canvas {

	static final Object lock = new Object();
	private static DisplayManager instance;

	private final Vector events = new Vector();
	private Thread eventThread;
	Screen current;
	private Animated transition;
	private View from;
	private View to;
	private int progress;

	static DisplayManager getInstance() {
		return instance;
	}

	/**
	 * Shows the canvas on the MIDlet's display and starts the event thread.
	 */
	static void start(MIDlet midlet) {
		instance = new DisplayManager();
		instance.setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(instance);
		instance.eventThread = new Thread(new InvokeTask(null, 3), "events");
		instance.eventThread.start();
	}

	int getDisplayWidth() {
		return getWidth();
	}

	boolean isEventThread() {
		return Thread.currentThread() == eventThread;
	}

	/**
	 * Runs the call on the event thread, after the calls posted before it.
	 */
	void post(Runnable call) {
		synchronized (lock) {
			events.addElement(call);
			lock.notifyAll();
		}
	}

	void runEventLoop() {
		while (true) {
			Runnable call;
			synchronized (lock) {
				while (events.isEmpty()) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				call = (Runnable) events.elementAt(0);
				events.removeElementAt(0);
			}
			try {
				call.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			repaint();
		}
	}

	/**
	 * Makes the screen current, playing its transition in, or when reverse the current screen's
	 * transition out.
	 */
	void showScreen(Screen screen, boolean reverse) {
		if (!isEventThread()) {
			post(new InvokeTask(screen, null, reverse));
			return;
		}
		screen.layout();
		ViewPair pair = reverse ? current.transitionOut : screen.transitionIn;
		if (pair != null) {
			from = current;
			to = screen;
			transition = pair;
			long start = System.currentTimeMillis();
			while ((progress = (int) ((System.currentTimeMillis() - start) * 1000 / pair.getDuration())) < 1000) {
				repaint();
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					break;
				}
			}
			transition = null;
		}
		current = screen;
		repaint();
	}

	protected void paint(Graphics g) {
		if (transition != null) {
			transition.paint(g, from, to, progress);
		} else if (current != null) {
			if (current instanceof PopupDialog) {
				((PopupDialog) current).base.paint(g);
			}
			current.paint(g);
		}
	}

	protected void keyPressed(final int keyCode) {
		post(new Runnable() {
			public void run() {
				current.keyPressed(keyCode);
			}
		});
	}

	protected void pointerPressed(int x, int y) {
		current.pointerPressed(x, y);
	}
}
