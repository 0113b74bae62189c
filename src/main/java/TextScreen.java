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
	 * Adds the text's lines as rows; a text that can't be had shows its error instead, a part a line.
	 */
	final void load() {
		String text;
		try {
			text = StringUtil.replace(new HttpFetcher().fetch(address, null), "\r", "");
		} catch (Exception e) {
			text = StringUtil.replace(e.toString(), ": ", "\n");
		}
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
	}
}
