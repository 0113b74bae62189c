import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a response body a byte at a time.
 */
public final class StreamParser {

	private final InputStream in;

	public StreamParser(InputStream in) {
		this.in = in;
	}

	/**
	 * The next byte, or -1 at the end.
	 */
	public int read() throws IOException {
		return in.read();
	}
}
