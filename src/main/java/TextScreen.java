import java.util.Vector;

/**
 * A screen whose rows are the lines of a text that HttpFetcher loads; Back returns to the menu.
 * The text loads on InvokeTask's worker pool with the loading dialog up, and the screen shows once
 * it has come, unless Cancel closed the dialog first.
 */
class TextScreen extends Screen implements Runnable {

	private final EnglishPremierLeague midlet;
	private final String address;

	TextScreen(final EnglishPremierLeague midlet, String title, String address) {
		this.midlet = midlet;
		this.address = address;
		setTitle(title);
		addCommand(new AppCommand("Back") {
			public void handleEvent(UiEvent event) {
				midlet.gameScreen.show();
			}
		});
	}

	public void show() {
		midlet.gameScreen.showLoadingDialog();
		InvokeTask.enqueue(this);
	}

	public void run() {
		PopupDialog dialog = midlet.gameScreen.loadingDialog;
		load();
		if (!dialog.isDisposed()) {
			dialog.dispose();
			super.show();
		}
	}

	/**
	 * Adds the text's lines as rows, or the error when it can't be had.
	 */
	final void load() {
		try {
			String text = StringUtil.replace(new HttpFetcher().fetch(address, null), "\r", "");
			Vector lines = new Vector();
			int start = 0;
			for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1) {
				lines.addElement(text.substring(start, end));
			}
			if (start < text.length()) {
				lines.addElement(text.substring(start));
			}
			String[] rows = new String[lines.size()];
			lines.copyInto(rows);
			ItemList list = new ItemList(rows);
			list.setPreferredHeight(getHeight());
			addView(list);
		} catch (Exception e) {
			addView(new TextLabel(e.toString()));
		}
	}
}
