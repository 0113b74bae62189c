/**
 * Fires a view's events to its handlers on the event thread. Fired from another thread, the
 * listeners and the event are kept pending and an EventDispatcher delivers them there.
 */
final class ListenerRegistry {

	/**
	 * Delivers events to arrays of handlers, in array order. On the event thread each fire method
	 * calls the handlers at once. On any other thread, deferred stores the handlers and the
	 * event's payload in this registry and posts an EventDispatcher to DisplayManager's queue
	 * instead. These two pending fields and their static accessors are the hand-off between the
	 * firing thread and that dispatcher. A registry holds one pending pair, so a second deferred
	 * fire overwrites the first.
	 */
	private Object pendingListeners;
	private Object pendingEvent;

	static Object getPendingListeners(ListenerRegistry registry) {
		return registry.pendingListeners;
	}

	static Object getPendingEvent(ListenerRegistry registry) {
		return registry.pendingEvent;
	}

	static void setPendingListeners(ListenerRegistry registry, Object listeners) {
		registry.pendingListeners = listeners;
	}

	static void setPendingEvent(ListenerRegistry registry, Object event) {
		registry.pendingEvent = event;
	}

	/**
	 * Off the event thread, keeps the listeners and event pending and posts an EventDispatcher.
	 */
	private static boolean deferred(ListenerRegistry registry, Object listeners, Object event) {
		DisplayManager display = DisplayManager.getInstance();
		// DisplayManager.start must have run, or getInstance gives null; on the event thread
		// nothing is stored and false tells the caller to call the handlers itself.
		if (display.isEventThread()) {
			return false;
		}
		registry.pendingListeners = listeners;
		registry.pendingEvent = event;
		display.post(new EventDispatcher(registry));
		return true;
	}

	static void fireActionEvent(ListenerRegistry registry, ActionHandler[] handlers, UiEvent event) {
		if (!deferred(registry, handlers, event)) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].handleEvent(event);
			}
		}
	}

	static void fireFocusEvent(ListenerRegistry registry, FocusHandler[] handlers, View view) {
		if (!deferred(registry, handlers, view)) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].handleFocus(view);
			}
		}
	}

	static void fireChangeEvent(ListenerRegistry registry, ChangeHandler[] handlers, int oldValue, int newValue) {
		// Off the event thread both ints travel as an int[] of old then new, so a change from 2 to
		// 5 is kept as {2, 5}.
		if (!deferred(registry, handlers, new int[] {oldValue, newValue})) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].handleChange(oldValue, newValue);
			}
		}
	}

	static void fireSelectionEvent(ListenerRegistry registry, SelectionHandler[] handlers, int oldIndex, int newIndex) {
		if (!deferred(registry, handlers, new int[] {oldIndex, newIndex})) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].handleSelection(oldIndex, newIndex);
			}
		}
	}

	static void fireStyleEvent(ListenerRegistry registry, StyleHandler[] handlers, String name, ViewStyle style) {
		// The name and the style are packed as a two-element Object[] in that order.
		if (!deferred(registry, handlers, new Object[] {name, style})) {
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].handleStyle(name, style);
			}
		}
	}
}
