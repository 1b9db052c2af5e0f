/*
 * Single shared value for a failed start; the private constructor keeps INSTANCE the only one, so
 * it can be compared by identity.
 */
package app.result;

public final class OutcomeFailure extends Outcome {
    public static final OutcomeFailure INSTANCE = new OutcomeFailure();

    private OutcomeFailure() {
    }
}
