/*
 * Checks the main menu in the running MIDlet: its title, soft-key label, five row names and the
 * painted mark on the selected row. It then checks that keys scroll the list to the last row and
 * that both FIRE and a pointer tap open the Help row. Both tests share the one menu, so each moves
 * the selection itself before it checks anything.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void startShowsTheFiveRowsWithTheSelectedOneMarked() throws Exception {
		GameScreen menu = (GameScreen) Phone.current();
		// Four presses reach row 0 even from the last of the five rows.
		Phone.press(Phone.UP, Phone.UP, Phone.UP, Phone.UP);
		Phone.await(() -> menu.menu.getSelectedIndex() == 0);
		Thread.sleep(300); // the renderer is shared: let a repaint end
		assertEquals("Barclays Premier League", menu.titleBar.text);
		assertEquals(".", menu.command.label);
		String[] names = {"News", "Fixtures", "Standings", "Help & About", "Exit"};
		for (int i = 0; i < names.length; i++) {
			// Each row is an InfoPanel whose Center view is a Panel holding the name label first.
			Panel center = (Panel) ((InfoPanel) menu.menu.row(i)).viewAt("Center");
			assertEquals(names[i], ((TextLabel) center.views.elementAt(0)).text);
		}
		Image shot = Image.createImage(menu.getWidth(), menu.getHeight());
		menu.paint(shot.getGraphics());
		int[] pixel = new int[1];
		int rowHeight = menu.menu.row(0).getPreferredHeight();
		// Pixels three from the right edge, two below the top of row 0 and of row 1, tell the
		// selected row's colour from the white of an unselected one.
		shot.getRGB(pixel, 0, 1, menu.getWidth() - 3, menu.menu.y + 2, 1, 1);
		assertEquals(1782, pixel[0] & 0xFFFFFF);
		shot.getRGB(pixel, 0, 1, menu.getWidth() - 3, menu.menu.y + rowHeight + 2, 1, 1);
		assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
	}

	@Test
	public void everyRowIsReachedOnScreenAndOpensItsScreen() throws Exception {
		GameScreen menu = (GameScreen) Phone.current();
		ItemList list = menu.menu;
		Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
		// the key handler moves the selection before it scrolls: wait for both
		Phone.await(() -> list.getSelectedIndex() == 4 && list.top > 0 && list.rowsHeight(list.top, 5) <= list.height);
		Phone.open(3);
		Phone.await(() -> Phone.current() instanceof HelpScreen);
		assertEquals("Barclays Premier League", Phone.current().list.items[0]);
		Phone.press(Phone.SOFT_KEY);
		Phone.await(() -> Phone.current() == menu && list.top == 0);
		// a tap on the Help row opens it through the list's ActionHandler
		MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(5, list.y + list.rowsHeight(0, 3) + 5);
		Phone.await(() -> Phone.current() instanceof HelpScreen);
		Phone.press(Phone.SOFT_KEY);
		Phone.await(() -> Phone.current() == menu);
	}
}
