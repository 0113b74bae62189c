/**
 * Applies the theme shipped in the jar to the styles of the views made after it.
 */
final class ScreenUtil {

	/**
	 * Reads /res/theme.txt, lines of name=RRGGBB; throws when the theme can't be read.
	 */
	static void prepare() {
		String theme = new HttpFetcher().fetch("/res/theme.txt", null);
		ViewStyle.themeBackground = color(theme, "background");
		ViewStyle.themeForeground = color(theme, "foreground");
	}

	private static int color(String theme, String name) {
		int start = theme.indexOf(name + "=") + name.length() + 1;
		int end = theme.indexOf('\n', start);
		return Integer.parseInt(theme.substring(start, end < 0 ? theme.length() : end).trim(), 16);
	}
}
