/**
 * A screen drawn over the screen that was current when it was shown, inset by four margins.
 */
public class PopupDialog extends Screen {

	/**
	 * The screen beneath, which dispose brings back.
	 */
	Screen base;
	private boolean disposed;

	public ViewStyle getDialogStyle() {
		return getStyle();
	}

	public void setTransitionIn(ViewPair transition) {
		transitionIn = transition;
	}

	public void setTransitionOut(ViewPair transition) {
		transitionOut = transition;
	}

	public Panel getContentPane() {
		return contentPane;
	}

	public View getTitleBar() {
		return titleBar;
	}

	/**
	 * Shows the dialog inset by the margins; it returns at once, as the app shows only non-modal
	 * dialogs.
	 */
	public void showAt(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		DisplayManager display = DisplayManager.getInstance();
		setBounds(left, top, display.getWidth() - left - right, display.getHeight() - top - bottom);
		showTitle = includeTitle;
		base = display.current;
		show();
	}

	public void dispose() {
		disposed = true;
		DisplayManager.getInstance().showScreen(base, true);
	}

	public boolean isDisposed() {
		return disposed;
	}
}
