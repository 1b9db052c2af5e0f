package app.adapters;

/**
 * Enabled, it consumes back presses and does nothing, which blocks back navigation.
 */
public final class NoopBackCallback extends androidx.activity.f_2 {
    @Override
    public final void a() {
    }

    public NoopBackCallback(boolean enabled) {
        super(enabled);
    }
}
