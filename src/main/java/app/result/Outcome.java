package app.result;

/**
 * Result of starting the ad SDK: OutcomeSuccess or OutcomeFailure.
 */
public abstract class Outcome {
}
