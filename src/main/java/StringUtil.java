/**
 * String calls that CLDC lacks.
 */
final class StringUtil {

	/**
	 * text with every occurrence of from replaced by to.
	 */
	static String replace(String text, String from, String to) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		for (int at; (at = text.indexOf(from, start)) >= 0; start = at + from.length()) {
			result.append(text.substring(start, at)).append(to);
		}
		return result.append(text.substring(start)).toString();
	}
}
