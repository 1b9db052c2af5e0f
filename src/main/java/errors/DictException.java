package errors;

/**
 * The dictionary folder cannot be read.
 */
public final class DictException extends Exception {
    /**
     * Carries only a message; no underlying cause is attached.
     */
    public DictException(String message) {
        super(message);
    }
}
