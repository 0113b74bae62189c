/**
 * Delivers the pending event of a listener registry on the event thread.
 */
final class EventDispatcher implements Runnable {

	/**
	 * The registry whose pending listener array and pending event each run reads and passes back
	 * to the registry's fire methods.
	 */
	private final ListenerRegistry owner;

	EventDispatcher(ListenerRegistry owner) {
		this.owner = owner;
	}

	/**
	 * Picks the fire method from the runtime array type of the pending listeners. The pending
	 * event's shape follows that type: a UiEvent for actions, a View for focus, an int pair for
	 * change and selection, and a String and ViewStyle pair for style. When no type matches,
	 * nothing is fired.
	 */
	public final void run() {
		// Dispatch happens only on the display's event thread; from any other thread run throws
		// IllegalStateException.
		if (DisplayManager.getInstance().isEventThread()) {
			if (ListenerRegistry.getPendingListeners(owner) instanceof ActionHandler[]) {
				ListenerRegistry.fireActionEvent(owner, (ActionHandler[])ListenerRegistry.getPendingListeners(owner),
				        (UiEvent)ListenerRegistry.getPendingEvent(owner));
			} else if (ListenerRegistry.getPendingListeners(owner) instanceof FocusHandler[]) {
			    ListenerRegistry.fireFocusEvent(owner, (FocusHandler[])ListenerRegistry.getPendingListeners(owner),
				        (View)ListenerRegistry.getPendingEvent(owner));
			} else if (ListenerRegistry.getPendingListeners(owner) instanceof ChangeHandler[]) {
				// The pending event is an int array here, and its first two entries become the two
				// int arguments.
				ListenerRegistry.fireChangeEvent(owner, (ChangeHandler[])ListenerRegistry.getPendingListeners(owner),
				        ((int[])ListenerRegistry.getPendingEvent(owner))[0], ((int[])ListenerRegistry.getPendingEvent(owner))[1]);
			} else if (ListenerRegistry.getPendingListeners(owner) instanceof SelectionHandler[]) {
				ListenerRegistry.fireSelectionEvent(owner, (SelectionHandler[])ListenerRegistry.getPendingListeners(owner),
				        ((int[])ListenerRegistry.getPendingEvent(owner))[0], ((int[])ListenerRegistry.getPendingEvent(owner))[1]);
			} else if (ListenerRegistry.getPendingListeners(owner) instanceof StyleHandler[]) {
				Object[] event = (Object[])ListenerRegistry.getPendingEvent(owner);
				ListenerRegistry.fireStyleEvent(owner, (StyleHandler[])ListenerRegistry.getPendingListeners(owner),
				        (String)event[0], (ViewStyle)event[1]);
				ListenerRegistry.setPendingEvent(owner, null);
				ListenerRegistry.setPendingListeners(owner, null);
			}
		} else {
			throw new IllegalStateException(
			        "This method should not be invoked by external code!");
		}
	}
}
