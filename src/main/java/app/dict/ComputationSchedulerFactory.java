package app.dict;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.animation.ActionAdapter;

/**
 * Stateless singleton. Each invoke() returns a new ActionAdapter holding the computation scheduler.
 */
public final class ComputationSchedulerFactory extends Lambda implements Function0 {
    public static final ComputationSchedulerFactory INSTANCE = new ComputationSchedulerFactory();

    public ComputationSchedulerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A new adapter on every call. A caller that needs one shared instance must keep it, as a
        // lazy does.
        return new ActionAdapter(4);
    }
}
