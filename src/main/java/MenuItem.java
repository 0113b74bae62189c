/**
 * An entry of the main menu.
 */
public final class MenuItem {

	/**
	 * Holds a menu entry's name and icon path, both null until set, through getters and setters.
	 */
	private String name;
	private String iconPath;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
}
