/**
 * Loads the text at an address; keeps the session cookie and the credentials that requests send.
 */
public abstract class Fetcher {

	/**
	 * The name=value pair of the server's last Set-cookie header.
	 */
	static String sessionCookie;
	/**
	 * Sent as Basic Authorization when not empty; never null.
	 */
	static String userName = "";
	static String password = "";

	/**
	 * The text at the address, or "" when the body goes to the callback.
	 */
	public abstract String fetch(String address, ResponseHandler callback);
}
