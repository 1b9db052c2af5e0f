/*
 * Turns a failed HTTP response into readable error text: readErrorBody returns null for a 2xx
 * code, and otherwise returns the URL, the code and each line of the error stream. close
 * disconnects the connection, so it must come after the read.
 */
package app.animation;

import app.lottie.util.LottieLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ErrorResponseReader
		implements Closeable {

	/** The {@link HttpURLConnection} instance whose error stream is being read. */
	public final HttpURLConnection connection;

	public ErrorResponseReader(final HttpURLConnection connection) {
		this.connection = connection;
	}

	@Override
	public void close() {
		connection.disconnect();
	}

	public String readErrorBody() {
		try {
			final int responseCode = connection.getResponseCode();
			// Integer division groups codes by their first digit: 204 gives 2 and returns null,
			// while 404 gives 4 and goes on to read the body. An IOException here falls through to
			// the reading step.
			if (responseCode / 100 == 2)
				return null;
		} catch (final IOException ignored) {
		}
		try {
			final StringBuilder sb = new StringBuilder();
			sb.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
					.append(connection.getResponseCode()).append("\n");
			// A response without a body has no error stream: the URL and the code are the message.
			if (connection.getErrorStream() == null)
				return sb.toString();
			final BufferedReader br = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
			final StringBuilder body = new StringBuilder();
			try {
				String line;
				while ((line = br.readLine()) != null)
					body.append(line).append('\n');
			} finally {
				try {
					br.close();
				} catch (final Exception ignored) {
				}
			}
			final String string = body.toString();
			sb.append(string);
			return sb.toString();
		} catch (final IOException err) {
			LottieLog.warning("get error failed ", err);
			return err.getMessage();
		}
	}
}
