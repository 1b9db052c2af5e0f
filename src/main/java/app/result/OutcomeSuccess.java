/*
 * Single shared value for a successful start; the private constructor keeps INSTANCE the only one,
 * so it can be compared by identity.
 */
package app.result;

public final class OutcomeSuccess extends Outcome {
    public static final OutcomeSuccess INSTANCE = new OutcomeSuccess();

    private OutcomeSuccess() {
    }
}
