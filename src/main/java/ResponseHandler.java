import java.io.IOException;

/**
 * Gets a response body when a caller of Fetcher.fetch passes one.
 */
public interface ResponseHandler {

	void handle(StreamParser parser) throws IOException;
}
