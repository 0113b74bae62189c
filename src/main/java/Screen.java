import javax.microedition.lcdui.Graphics;

/**
 * A whole screen: the title bar on top, the views below it top to bottom, and the command's label
 * on the soft key at the bottom.
 */
public class Screen extends View {

	final TextLabel titleBar = new TextLabel("");
	final Panel contentPane = new Panel(new LinearLayout(1));
	/**
	 * The list that gets the keys that are not soft keys.
	 */
	ItemList list;
	AppCommand command;
	boolean showTitle = true;
	ViewPair transitionIn;
	ViewPair transitionOut;

	public Screen() {
		DisplayManager display = DisplayManager.getInstance();
		setBounds(0, 0, display.getWidth(), display.getHeight());
		titleBar.getStyle().setBackgroundColor(ViewStyle.themeForeground);
		titleBar.getStyle().foreground = ViewStyle.themeBackground;
	}

	public void setTitle(String title) {
		titleBar.setText(title);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void addView(View view) {
		contentPane.addView(view);
		if (view instanceof ItemList) {
			list = (ItemList) view;
		}
	}

	/**
	 * The command that either soft key fires; a later one replaces it.
	 */
	public void addCommand(AppCommand command) {
		this.command = command;
	}

	public void show() {
		DisplayManager.getInstance().showScreen(this, false);
	}

	void keyPressed(int keyCode) {
		if (keyCode == -6 || keyCode == -7) {
			if (command != null) {
				command.handleEvent(new UiEvent(command));
			}
		} else if (list != null) {
			list.selectItem(keyCode);
		}
	}

	void pointerPressed(int x, int y) {
		if (list != null) {
			list.pointerPressed(x, y);
		}
	}

	/**
	 * Places the title bar and the views; the soft key's label takes a bar at the bottom.
	 */
	void layout() {
		int bar = titleBar.getPreferredHeight();
		int top = showTitle ? y + bar : y;
		titleBar.setBounds(x, y, width, bar);
		contentPane.setBounds(x, top, width, y + height - bar - top);
	}

	void paint(Graphics g) {
		super.paint(g);
		if (showTitle) {
			titleBar.paint(g);
		}
		contentPane.paint(g);
		if (command != null) {
			g.setColor(getStyle().foreground);
			g.drawString(command.label, x + 2, y + height - 2, Graphics.BOTTOM | Graphics.LEFT);
		}
	}
}
