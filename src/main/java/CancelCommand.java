/**
 * Command that closes the loading dialog.
 */
final class CancelCommand extends AppCommand {

	CancelCommand(GameScreen gameScreen, String string) {
		super(string);
		this.gameScreen = gameScreen;
	}

	private final GameScreen gameScreen;

		/**
		 * handles Command events.
		 */
		public final void handleEvent(UiEvent event) {
			
			// Disposes the dialog last created by showLoadingDialog; it must have been shown
			// first.
			gameScreen.loadingDialog.dispose();
			
		}
}
