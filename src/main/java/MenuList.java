/*
 * An ItemList that, after the normal selection handling, maps the fire game action onto the same
 * actions GameScreen.handleEvent uses. Indexes 0 to 3 open the News, Fixtures, Standings and Help
 * screens, and index 4 ends the MIDlet. The selected index is read from gameScreen.menu rather
 * than from this list, so it relies on GameScreen having stored this list in that field. Each
 * branch calls ScreenUtil.prepare first and only prints its failure.
 */
import javax.microedition.lcdui.Canvas;

/**
 * Main menu list; opens the screen of the chosen item when fire is pressed.
 */
final class MenuList extends ItemList {
	
	MenuList(GameScreen gameScreen, Object[] menuItems,
	        EnglishPremierLeague midlet) {
		super(menuItems);
		this.gameScreen = gameScreen;
		this.midlet = midlet;
	}

	private final GameScreen gameScreen;
	private final EnglishPremierLeague midlet;

	public final void selectItem(int keyCode) {
        
        // The base handling runs for every key; only fire adds the actions below.
        super.selectItem(keyCode);

        // The raw key code is mapped to a game action, so any key the device reports as FIRE
        // triggers the action.
        int gameAction = DisplayManager.getInstance().getGameAction(keyCode);
        
        if (gameAction == Canvas.FIRE) {
            if (gameScreen.menu.getSelectedIndex() == 0) {
                try {
					ScreenUtil.prepare();
				} catch (Exception e) {
					e.printStackTrace();
				}
				NewsScreen newsScreen = new NewsScreen(midlet);
                newsScreen.show();
            }
        }

        
        if (gameAction == Canvas.FIRE) {
            if (gameScreen.menu.getSelectedIndex() == 1) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				FixturesScreen fixturesScreen = new FixturesScreen(midlet);
                fixturesScreen.show();
            }
        }
        
        if (gameAction == Canvas.FIRE) {
            if (gameScreen.menu.getSelectedIndex() == 2) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				StandingsScreen standingsScreen = new StandingsScreen(midlet);
                standingsScreen.show();
            }
        }
        
        
        if (gameAction == Canvas.FIRE) {
            if (gameScreen.menu.getSelectedIndex() == 3) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				HelpScreen helpScreen = new HelpScreen(midlet);
                helpScreen.show();
            }
        }
        
        
        if (gameAction == Canvas.FIRE) {
            if (gameScreen.menu.getSelectedIndex() == 4) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				// Ends the application; destroyApp is not called on this path.
				midlet.notifyDestroyed();
            }
        }
	}
}
