/*
 * AbstractSingle that chains a source with a mapper. apply builds the source's Single for x and
 * wraps it in a MapOperator that passes each success value through mapper via ActionAdapter.
 * Nothing is subscribed here.
 */
package app.rx;

import app.functions.Function1;
import app.runtime.Intrinsics;
import app.animation.ActionAdapter;
import app.reactive.Single;
import app.reactive.operators.MapOperator;

public final class MapFunction extends AbstractSingle {
    public final AbstractSingle source;
    public final Function1 mapper;

    public MapFunction(AbstractSingle source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object apply (Object x) {
        Intrinsics.checkNotNullParameter(x, "x");
        Single single = (Single) source.apply(x);
        ActionAdapter mapFunction = new ActionAdapter(mapper);
        return new MapOperator(single, mapFunction, 1);
    }
}
