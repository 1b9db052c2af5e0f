/*
 * A no-argument function for LazyKt.lazy whose id picks which service it builds from the
 * AppServices context. Id 0 builds the alphabet file provider, 1 AppResources, 2 LocalStore, 3
 * DictionaryCache, and any other id GdtAdState.
 */
package app.dict;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ltd.kran.dict.Dict;

import app.dict.storage.LocalStore;
import app.ui.ValueSupplier;

public final class ServiceFactory extends Lambda implements Function0 {
    public final int id;
    public final AppServices context;

    public ServiceFactory(AppServices services, int id) {
        // Arity 0 matches Function0's invoke(), which takes no arguments.
        super(0);
        this.id = id;
        this.context = services;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                AppServices services = this.context;
                Dict dict = services.context;
                // The provider gets a supplier over this AppServices rather than a fixed directory.
                return new AlphabetFileProvider(dict, new ValueSupplier(1, services));
            case 1:
                Dict context = this.context.context;
                Intrinsics.checkNotNullParameter(context, "context");
                return new AppResources(context);
            case 2:
                return new LocalStore(this.context.context);
            case 3:
                return new DictionaryCache(this.context.context);
            // The default branch covers id 4 and also any unknown id, which likewise yields a
            // GdtAdState.
            default:
                return new GdtAdState(this.context.context);
        }
    }
}
