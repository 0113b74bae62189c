import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list of rows, one an item, scrolled so that the selected row is on screen. Up and down move
 * the selection; a tap on a row selects it and fires the list's ActionHandlers.
 */
public class ItemList extends View {

	final Object[] items;
	private CellRenderer renderer;
	private ActionHandler[] actionHandlers = new ActionHandler[0];
	private final ListenerRegistry registry = new ListenerRegistry();
	private final TextLabel textRow = new TextLabel("");
	private int selected;
	/**
	 * The first row on screen.
	 */
	int top;

	public ItemList(Object[] items) {
		this.items = items;
		textRow.getStyle().setBackgroundTransparency(0);
	}

	public void setRenderer(CellRenderer renderer) {
		this.renderer = renderer;
	}

	public void addActionHandler(ActionHandler handler) {
		ActionHandler[] handlers = new ActionHandler[actionHandlers.length + 1];
		System.arraycopy(actionHandlers, 0, handlers, 0, actionHandlers.length);
		handlers[actionHandlers.length] = handler;
		actionHandlers = handlers;
	}

	public int getSelectedIndex() {
		return selected;
	}

	/**
	 * The list's key handler.
	 */
	public void selectItem(int keyCode) {
		int action = DisplayManager.getInstance().getGameAction(keyCode);
		if (action == Canvas.UP && selected > 0) {
			selected--;
		} else if (action == Canvas.DOWN && selected < items.length - 1) {
			selected++;
		}
		if (selected < top) {
			top = selected;
		}
		while (top < selected && rowsHeight(top, selected + 1) > height) {
			top++;
		}
	}

	void pointerPressed(int px, int py) {
		for (int i = top, rowY = y; i < items.length && rowY <= py && py < y + height; i++) {
			rowY += row(i).getPreferredHeight();
			if (py < rowY) {
				selected = i;
				ListenerRegistry.fireActionEvent(registry, actionHandlers, new UiEvent(this));
				return;
			}
		}
	}

	/**
	 * The view of row i; without a renderer, the item's text.
	 */
	final View row(int i) {
		if (renderer != null) {
			return renderer.update(items[i], i, i == selected);
		}
		textRow.setText(String.valueOf(items[i]));
		return textRow;
	}

	/**
	 * The height of the rows from first up to, not including, end.
	 */
	final int rowsHeight(int first, int end) {
		int sum = 0;
		for (int i = first; i < end; i++) {
			sum += row(i).getPreferredHeight();
		}
		return sum;
	}

	void paint(Graphics g) {
		super.paint(g);
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, width, height);
		int rowY = y;
		for (int i = top; i < items.length && rowY < y + height; i++) {
			View row = row(i);
			int rowHeight = row.getPreferredHeight();
			if (i == selected && renderer != null) {
				View footer = renderer.getFooter();
				footer.setBounds(x, rowY, width, rowHeight);
				footer.paint(g);
			}
			row.setBounds(x, rowY, width, rowHeight);
			row.paint(g);
			rowY += rowHeight;
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
