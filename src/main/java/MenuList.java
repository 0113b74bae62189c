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

	public final void selectItem(int index) {
        
        super.selectItem(index);

        // The index is passed to getGameAction as a key code.
        int s_style = DisplayManager.getInstance().getGameAction(index);
        
        // 8 is the fire action
        if (s_style == 8) {
            // Indexes follow the menuItems order in GameScreen: 0 News, 1 Fixtures, 2 Standings, 3
            // Help, 4 Exit.
            if (gameScreen.menu.getSelectedIndex() == 0) {
                try {
					// A failure in prepare is printed and ignored, so the screen still opens.
					ScreenUtil.prepare();
				} catch (Exception e) {
					e.printStackTrace();
				}
				NewsScreen NAS = new NewsScreen(midlet);
                NAS.show();
            }
        }

        
        if (s_style == 8) {
            if (gameScreen.menu.getSelectedIndex() == 1) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				FixturesScreen MA = new FixturesScreen(midlet);
                MA.show();
            }
        }
        
        if (s_style == 8) {
            if (gameScreen.menu.getSelectedIndex() == 2) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				StandingsScreen NA = new StandingsScreen(midlet);
                NA.show();
            }
        }
        
        
        if (s_style == 8) {
            if (gameScreen.menu.getSelectedIndex() == 3) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				HelpScreen HA = new HelpScreen(midlet);
                HA.show();
            }
        }
        
        
        if (s_style == 8) {
            if (gameScreen.menu.getSelectedIndex() == 4) {
                try{
                	ScreenUtil.prepare();
                } catch (Exception e) {
					e.printStackTrace();
				}
				// Index 4 ends the MIDlet instead of opening a screen.
				midlet.notifyDestroyed();
            }
        }
	}
}
