/*
 * Checks toolkit pieces inside the running emulator: LazyImage transforms on decoded PNG pixels
 * and redecoding after garbage collection, delivery of each listener kind on the event thread, the
 * InvokeTask pool's order, threads and kept failures, and Base64 padding and line breaks. The seen
 * list records each event tagged with whether it ran on the event thread. It is synchronized
 * because other threads append to it while the test thread reads it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest {

	private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
	private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	private static int[] row(Picture picture, int y) {
		int[] pixels = new int[picture.getWidth()];
		picture.fillPixels(pixels, 0, pixels.length, 0, y, pixels.length);
		return pixels;
	}

	@Test
	public void lazyImageCallsWorkOnTheDecodedPixels() throws Exception {
		// A 2x1 image, red then blue, so each transform's effect shows in pixel order.
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, RED);
		image.setRGB(1, 0, BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		LazyImage picture = LazyImage.of(png.toByteArray());
		assertArrayEquals(new int[] {RED, BLUE}, row(picture, 0));
		assertArrayEquals(new int[] {BLUE, RED}, row(picture.mirror(0), 0));
		assertArrayEquals(new int[] {RED, RED, BLUE, BLUE}, row(picture.scaleTo(4, 1), 0));
		assertArrayEquals(new int[] {BLUE}, row(picture.cropRegion(0, 0, 1, 1, false), 0));
		// A 90 degree turn gives a 1x2 picture, red on top.
		Picture turned = picture.rotate(90);
		assertArrayEquals(new int[] {RED}, row(turned, 0));
		assertArrayEquals(new int[] {BLUE}, row(turned, 1));
		// Drawn at x 1 into a white 3x1 image, so pixel 0 stays white.
		Image screen = Image.createImage(3, 1);
		picture.drawTo(new Log(screen.getGraphics()), null, 1, 0);
		int[] drawn = new int[3];
		screen.getRGB(drawn, 0, 3, 0, 0, 3, 1);
		assertArrayEquals(new int[] {0xFFFFFFFF, RED, BLUE}, drawn);
		picture.setSize(4, 2);
		assertEquals(4, picture.getWidth());
		// The weakly held object is cleared only after a collection runs, so the loop ends after
		// at least one.
		for (WeakReference<Object> sentinel = new WeakReference<>(new Object()); sentinel.get() != null;) {
			System.gc(); // the decoded image is collected and decoded again
		}
		// The redecoded pixels keep the size set before collection: row 1 of the 4x2 picture.
		assertArrayEquals(new int[] {RED, RED, BLUE, BLUE}, row(picture, 1));
	}

	private void saw(String event) {
		seen.add(event + " " + DisplayManager.getInstance().isEventThread());
	}

	@Test
	public void eachListenerKindIsDeliveredOnTheEventThreadOnly() throws Exception {
		// Each fire call returns before delivery; the await and then the order of seen show all
		// five ran on the event thread in call order.
		ListenerRegistry.fireActionEvent(new ListenerRegistry(), new ActionHandler[] {e -> saw("action")}, new UiEvent(this));
		ListenerRegistry.fireFocusEvent(new ListenerRegistry(), new FocusHandler[] {v -> saw("focus")}, new View());
		ListenerRegistry.fireChangeEvent(new ListenerRegistry(), new ChangeHandler[] {(a, b) -> saw("change " + a + b)}, 1, 2);
		ListenerRegistry.fireSelectionEvent(new ListenerRegistry(), new SelectionHandler[] {(a, b) -> saw("selection " + a + b)}, 3, 4);
		ListenerRegistry.fireStyleEvent(new ListenerRegistry(), new StyleHandler[] {(n, s) -> saw("style " + n)}, "title", new ViewStyle());
		Phone.await(() -> seen.size() == 5);
		assertEquals("[action true, focus true, change 12 true, selection 34 true, style title true]", seen.toString());
		// Run from the test thread, the dispatcher throws IllegalStateException.
		assertThrows(IllegalStateException.class, new EventDispatcher(new ListenerRegistry())::run);
	}

	@Test
	public void poolRunsQueuedTasksInOrderOnThreeWorkersAndKeepsFailures() throws Exception {
		CountDownLatch[] release = {new CountDownLatch(1), new CountDownLatch(1), new CountDownLatch(1)};
		// Waiting on started before the next enqueue makes each blocking task hold its own worker,
		// so the tasks that follow must queue.
		for (CountDownLatch latch : release) { // occupies the three workers
			CountDownLatch started = new CountDownLatch(1);
			InvokeTask.enqueue(() -> {
				started.countDown();
				try {
					latch.await();
				} catch (InterruptedException e) {
				}
			});
			started.await();
		}
		InvokeTask.enqueue(() -> saw("a " + Thread.currentThread().getName()));
		InvokeTask.enqueue(() -> saw("b " + Thread.currentThread().getName()));
		RuntimeException failure = new RuntimeException();
		InvokeTask failing = new InvokeTask(() -> {
			throw failure;
		}, 1);
		InvokeTask.enqueue(failing);
		release[1].countDown(); // one worker is free: it runs the queue in order
		// a and b ran on the one worker that release[1] freed, off the event thread, and the task
		// keeps the exception it threw.
		Phone.await(failing::isDone);
		assertSame(failure, failing.getFailure());
		assertEquals("[a invokeAndBlock2 false, b invokeAndBlock2 false]", seen.toString());
		release[0].countDown();
		release[2].countDown();
		// The waiter thread runs a task wrapping work; after work runs here, the waiter must end
		// within five seconds.
		InvokeTask work = new InvokeTask(() -> {}, 0);
		Thread waiter = new Thread(new InvokeTask(work, 2));
		waiter.start();
		work.run();
		waiter.join(5000);
		assertFalse(waiter.isAlive());
	}

	@Test
	public void base64PadsAndBreaksLines() {
		// Two bytes give three characters and one '=', one byte gives two and '=='.
		assertEquals("TWE=", Base64.encode("Ma".getBytes()));
		assertEquals("TQ==", Base64.encode("M".getBytes()));
		// 45 bytes make exactly 60 characters with no padding, and the line break follows them.
		assertEquals(60, Base64.encode(new byte[45]).indexOf("\r\n"));
	}
}
