/*
 * An IllegalStateException subtype whose two constructors pass the message, and optionally a
 * cause, straight to the superclass.
 */
package errors;

public final class InvalidStateException extends IllegalStateException {
    public InvalidStateException(String message) {
        super(message);
    }

    public InvalidStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
