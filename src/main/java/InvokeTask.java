/*
 * A Runnable whose job is chosen at construction. The screen constructor either shows a screen or,
 * when given a painter, waits for a dialog to be disposed and then sets the screen's background
 * painter. The task constructor runs a task in one of five modes: mode 0 runs it and signals done
 * through DisplayManager.lock; mode 1 stores any RuntimeException; mode 2 waits on another task's
 * done flag; mode 3 runs the display event loop; mode 4 is a worker that drains the shared queue.
 * enqueue adds tasks to that queue and starts workers on demand.
 */
import java.util.Vector;

final class InvokeTask implements Runnable {

    private static final Object QUEUE_LOCK = new Object();
    /**
     * A first-in, first-out queue of pending Runnables, guarded by QUEUE_LOCK and shared by all
     * mode 4 workers.
     */
    private static Vector queue = new Vector();
    private static int threadCount = 0;
    private static int maxThreads = 3;
    /**
     * The number of workers currently waiting on QUEUE_LOCK; it is changed only while that lock is
     * held.
     */
    private static int idleCount = 0;

    /**
     * Set only in mode 1, and stays null when the task finishes normally.
     */
    private RuntimeException failure;
    private int mode;
    private Runnable task;

    private BackgroundPainter painter;
    private boolean reverse;
    private Screen screen;

    /**
     * Set when run finishes in every mode except 4, whose loop never ends. Mode 0 also sets it
     * before notifying.
     */
    private boolean done = false;

    public InvokeTask(Screen screen, BackgroundPainter painter, boolean reverse) {
        this.screen = screen;
        this.painter = painter;
        this.reverse = reverse;
    }

    public InvokeTask(Runnable task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    public final RuntimeException getFailure() {
        return failure;
    }

    public final boolean isDone() {
        return done;
    }

    public final void run() {
        if (screen != null) {
            if (painter == null) {
                DisplayManager.getInstance().showScreen(screen, reverse);
                return;
            }
            // wait until the dialog is closed, then set the painter
            PopupDialog dialog = (PopupDialog)screen;
            // Polls with 40 ms waits instead of relying on a notify, so the painter is set soon
            // after the dialog is disposed.
            while (!dialog.isDisposed()) {
                try {
                    synchronized (DisplayManager.lock) {
                        DisplayManager.lock.wait(40);
                    }
                } catch (InterruptedException e) {}
            }
            screen.getStyle().setBackgroundPainter(painter);
        } else {
            switch (mode) {
                case 0: {
                    task.run();
                    done = true;
                    synchronized (DisplayManager.lock) {
                        // Wakes one thread waiting on DisplayManager.lock, such as a mode 2
                        // poller, before its 10 ms timeout runs out.
                        DisplayManager.lock.notify();
                    }
                    break;
                }
                case 1: {
                    try {
                        task.run();
                    } catch (RuntimeException x) {
                        // A RuntimeException is kept for getFailure instead of propagating; errors
                        // still propagate.
                        failure = x;
                    }
                    break;
                }
                case 2: {
                    // Polls every 10 ms until the wrapped mode 0 task is done.
                    while (!((InvokeTask)task).isDone()) {
                        synchronized (DisplayManager.lock) {
                            try {
                                DisplayManager.lock.wait(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    DisplayManager.getInstance().runEventLoop();
                    break;
                }
                case 4: {
                    // worker thread: runs queued tasks forever
                    while (true) {
                        Runnable task = null;
                        synchronized (QUEUE_LOCK) {
                            if (queue.size() > 0) {
                                task = (Runnable)queue.elementAt(0);
                                queue.removeElementAt(0);   // Remove from queue.
                            } else {
                                try {
                                    ++idleCount; // Increment # of idle threads.
                                    // wait releases QUEUE_LOCK, so enqueue can add a task and
                                    // notify while this worker waits.
                                    QUEUE_LOCK.wait();
                                    --idleCount; // Decrement # of idle threads.
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // task is still null after a wake-up, so the loop goes round and checks
                        // the queue again.
                        if (task != null) {
                            // The task runs outside the lock, so other workers can take tasks
                            // meanwhile.
                            task.run();
                        }
                    }
                }
            }
        }
        done = true;
    }

    static void enqueue(Runnable task) {
        // Create new thread?
        if ((idleCount == 0) && (threadCount < maxThreads)) {
            Thread thread = new Thread(new InvokeTask(null, 4),
                    "invokeAndBlock" + (++threadCount));
            thread.start();
        }
        synchronized (QUEUE_LOCK) {
            queue.addElement(task);
            QUEUE_LOCK.notify();
        }
    }
}
