/**
 * Main menu screen.
 */
public final class GameScreen extends Screen implements ActionHandler {

    /**
     * Passed to every screen the menu opens, and used to end the application on Exit.
     */
    private EnglishPremierLeague midlet;
    /**
     * Holds the five items in display order. Each array index is the selected index tested in
     * handleEvent and in MenuList.selectItem, so reordering here changes which action each row
     * triggers.
     */
    private MenuItem[] menuItems = new MenuItem[5];
    private MenuItem newsItem;
    private MenuItem fixturesItem;
    private MenuItem standingsItem;
    private MenuItem helpItem;
    private MenuItem exitItem;
    /**
     * Left package-visible so MenuList can read the selected index through gameScreen.menu.
     */
    ItemList menu;
    private AppCommand statusBar;
    /**
     * Public so CancelCommand can dispose it. It stays null until showLoadingDialog runs.
     */
    public PopupDialog loadingDialog;
    private TextLabel loadingLabel;

    public GameScreen(EnglishPremierLeague midlet) {
        this.midlet = midlet;

        try {
			// A failure in ScreenUtil.prepare is only printed, and the screen is still built.
			ScreenUtil.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTitle("Barclays Premier League");

        // Menu items
		newsItem  = new MenuItem();
		newsItem.setName("News");
		newsItem.setIconPath("/res/News.png");
		

		fixturesItem  = new MenuItem();
		fixturesItem.setName("Fixtures");
		fixturesItem.setIconPath("/res/Fixtures.png");

		
		standingsItem  = new MenuItem();
		standingsItem.setName("Standings");
		standingsItem.setIconPath("/res/Standings.png");
		
		helpItem  = new MenuItem();
		helpItem.setName("Help & About");
		helpItem.setIconPath("/res/Help.png");
		
		this.exitItem  = new MenuItem();
		this.exitItem.setName("Exit");
		this.exitItem.setIconPath("/res/Exit.png");
		

        menuItems[0] = newsItem;
        menuItems[1] = fixturesItem;
        menuItems[2] = standingsItem;
        menuItems[3] = helpItem;
        menuItems[4] = this.exitItem;

//      Setup the List, set the renderer, and then add the listener.
        menu = new MenuList(this, menuItems, midlet);

        // list item renderer
        menu.setRenderer(new InfoPanel());

        // add a listener
        menu.addActionHandler(this);

        // The list gets the screen's width and three times the screen's height as its preferred
        // size.
        menu.setPreferredWidth(getWidth());
        menu.setPreferredHeight(getHeight() * 3);

        statusBar = new AppCommand(".");

        // add the list to the screen
        addView(menu);

        addCommand(statusBar);
    }

    /**
     * Each call builds a new dialog and replaces loadingDialog, so CancelCommand disposes only the
     * most recent one.
     */
    public final void showLoadingDialog() {

        loadingDialog = new PopupDialog();
        loadingDialog.getDialogStyle().setBorder(
                Borders.rounded(6, 6, 14937946));
        loadingDialog.getDialogStyle().setBackgroundColor(6711039);

        loadingDialog.setTransitionIn(TransitionFactory.create(1, true, 4000));
        loadingDialog.setTransitionOut(TransitionFactory.create(1, false, 1000));

        loadingLabel = new TextLabel("Loading please wait...");
        loadingLabel.setAlignment(4);
        loadingDialog.addView(loadingLabel);

        loadingDialog.addCommand(new CancelCommand(this, "Cancel"));

        // center
        int dialogWidth = DisplayManager.getInstance().getDisplayWidth()
                - (loadingDialog.getContentPane().getPreferredWidth() + loadingDialog.getTitleBar().getPreferredWidth());
        // x is half of what the display width leaves after the content pane's and title bar's
        // preferred widths are taken away, and y is 18 less. For example, a 240-wide display with
        // widths 100 and 60 leaves 80, so x is 40 and y is 22.
        int x = (dialogWidth / 2);
        int y = x - 18;

        loadingDialog.showAt(x, y, 20, 20, true, false);
    }


    // Called when an item of the menu list is chosen.
    public final void handleEvent(UiEvent event) {
    	
    	  // Only events from the menu list act, and each selected index from 0 to 4 leads to one
    	  // action: the News, Fixtures, Standings or Help screen, or exit. Every branch calls
    	  // ScreenUtil.prepare first and only prints its failure. MenuList.selectItem performs the
    	  // same actions for the same indexes when the fire key is pressed.
    	  if (event.getSource() == menu ) {
    	  if (menu.getSelectedIndex() == 0) {
    		  // press on News Command
          try {
				ScreenUtil.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			NewsScreen newsScreen = new NewsScreen(midlet);
          newsScreen.show();
    	  }
    	  }
    	  
 
    	  if (event.getSource() == menu ) {
    	  if (menu.getSelectedIndex() == 1) {
    		  // press on Fixtures Command
          try {
				ScreenUtil.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			FixturesScreen fixturesScreen = new FixturesScreen(midlet);
          fixturesScreen.show();
    	  }
    	  }
    	 
    	  
    	  if (event.getSource() == menu ) {
    	  if (menu.getSelectedIndex() == 2) {
    		  // press on Standings Command
          try {
				ScreenUtil.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			StandingsScreen standingsScreen = new StandingsScreen(midlet);
          standingsScreen.show();
    	  }
    	  }
    	  
    	  
    	  if (event.getSource() == menu ) {
    	  if (menu.getSelectedIndex() == 3) {
    		  // press on Help and About Command
          try {
				ScreenUtil.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			HelpScreen helpScreen = new HelpScreen(midlet);
          helpScreen.show();
    	  }
    	  }
    	  
    	  if (event.getSource() == menu ) {
    	  if (menu.getSelectedIndex() == 4) {
    		  // press on Exit Command
          try {
				ScreenUtil.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Tells the application manager that the MIDlet has entered the destroyed state;
			// destroyApp is not called on this path.
			midlet.notifyDestroyed();
    	  }
    	  }
    }
 }
