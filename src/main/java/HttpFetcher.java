/*
 * Loads text either from a jar resource, when the address starts with "/", or over HTTP. The
 * method is GET unless "Listener" occurs after the address's first character, which switches it to
 * POST. request splits the address as url[,postParams][|cookie] and escapes spaces. It sends fixed
 * headers, plus the stored sessionCookie and Basic authorization built from userName and password,
 * and saves the name=value part of any Set-cookie reply for later calls. With no callback, the
 * whole body is read through StreamParser into a string; with a callback, the parser is handed
 * over and an empty string is returned.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Loads text over HTTP, or from the jar when the address starts with "/".
 */
public final class HttpFetcher extends Fetcher {

	public final String fetch(String url_params, ResponseHandler callback) {
		
		String method = "GET";

        if (url_params.indexOf("Listener") > 0) {
            method = "POST";
        }
        return request(url_params, callback, method, null);
	}
	
	/**
	 * A running total of characters read into response strings, summed over all calls; only the
	 * no-callback path adds to it.
	 */
	private static long totalBytes = 0;
	
    private static String request(String url_params,
                           ResponseHandler callback, String method,   // GET or POST
                           byte[] files) {
        try {
            HttpConnection connection = null;
            OutputStream output = null;
            InputStream input = null;
            String cookie = null;
            String responseContent = "";

            try {

                // Jar resources skip every header, authorization and cookie step below.
                if (url_params.startsWith("/")) { // read file from Jar
                    input = HttpFetcher.class.getResourceAsStream(url_params);
                } else { // else read data from server

                    // format: url[,postParams][|cookie]; the cookie part is not used
                    if (url_params.indexOf("|") >= 0) {
                        cookie = url_params.substring(url_params.indexOf("|") + 1, url_params.length());
                    }
                    String address = url_params.indexOf("|") >= 0
                            ? url_params.substring(0, url_params.indexOf("|")) : url_params;

                    String postParams = address.indexOf(",") >= 0
                            ? address.substring(address.indexOf(",") + 1, address.length()) : "";
                    String url = address.indexOf(",") >= 0
                            ? address.substring(0, address.indexOf(",")) : address;

                    // Only spaces are escaped, as %20; every other character is passed through
                    // unchanged.
                    connection = (HttpConnection) Connector
                            .open(StringUtil.replace(url, " ",
                                    "%20"));

                    connection.setRequestMethod(method);

                    // set headers:
                    connection.setRequestProperty("Content-Length", "0");
                    connection.setRequestProperty("Connection", "close");
                    connection.setRequestProperty("Pragma", "no-cache");
                    connection.setRequestProperty("Content-Language",
                            "en-US");

                    if ((sessionCookie != null) && (sessionCookie.length() > 0)) {
                        connection.setRequestProperty("Cookie", sessionCookie);
                    }

                    // userName must be non-null here. An empty name sends no Authorization header;
                    // otherwise the header is "Basic " followed by the Base64 of name:password.
                    if (userName.length() > 0) {

                        String loginpass = userName + ":"
                                + password;

                        connection.setRequestProperty("Authorization", "Basic "
                                + Base64.encode(loginpass.getBytes()));
                    }

                    if (method.equals("GET")) { // handle GET
                        input = connection.openInputStream();
                    } else { // handle POST
                        connection.setRequestProperty("X-If-No-Redirect", "true");
                        output = connection.openOutputStream();

                        output.write(postParams.getBytes());

                        input = connection.openInputStream();
                    }
                    // The cookie header is read only after the input stream is opened, because
                    // response headers exist only once the request has been sent.
                    String cook = connection.getHeaderField("Set-cookie");
                    if (cook != null) {
                        // keep only the name=value part
                        int end = cook.indexOf(';');
                        sessionCookie = end >= 0 ? cook.substring(0, end) : cook;
                    }
                }

                StreamParser streamParser = new StreamParser(input);
                // Without a callback, each value from StreamParser.read is appended as one char
                // until read returns -1.
                if (callback == null) {
                    int i;
                    StringBuffer sb = new StringBuffer();
                    try {
                        while ((i = streamParser.read()) != -1) {
                            sb.append((char) i);
                        }
                    } catch (IOException e) {
                        throw e;
                    }
                    responseContent = sb.toString();
                    totalBytes += responseContent.length();
                    if (input != null) {
                        input.close();
                    }
                } else {
                    // The callback consumes the stream itself, and responseContent stays "".
                    callback.handle(streamParser);
                }
            }
            catch (IOException e) {
                Log.print(e.toString());
                throw e;
            }
            catch (OutOfMemoryError e) {
                Log.print(e.toString());
                System.gc();
                System.gc();
                
                throw e;
            } catch (Exception e) {
                throw e;
            } finally {

                // Runs on success and failure alike, so the streams and the connection are always closed.
                if (input != null) {
                    input.close();
                }
                if (connection != null) {
                    connection.close();
                }
                if (output != null) {
                    output.close();
                }

            }

            return responseContent;
        } catch (Throwable thrown) {
            // Every Throwable leaves request unchecked through sneakyThrow. Since sneakyThrow
            // always throws, the throw before it is never reached; it only lets the method end
            // without a return.
            throw HttpFetcher.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // whether checked or not.
        throw (T) thrown;
    }
}
