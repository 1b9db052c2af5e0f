package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import jvminternal.Intrinsics;
import scope.Channel;
import scope.Scope;
import scope.Subscription;

/**
 * Allows for use of ViewModel as a Scope
 */
public class ScopedViewModel extends ViewModel implements Scope {

    public final Scope scope;

    public ScopedViewModel(Scope ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        scope = ctx;
    }

    @Override
    public final void add(Subscription subscription) {
        scope.add(subscription);
    }

    @Override
    public final void track(Subscription disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        scope.track(disposable);
    }

    @Override
    public final Channel getChannel() {
        return scope.getChannel();
    }

    @Override
    public final void cancel() {
        scope.cancel();
    }

    @Override
    public final Object getValue() {
        return scope.getValue();
    }

    @Override
    public final Scope getParent() {
        return scope.getParent();
    }

    @Override
    public final Channel getState() {
        return scope.getState();
    }

    @Override
    public final void onCleared() {
        cancel();
    }
}
