package app.dict;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ltd.kran.dict.Dict;

import app.dict.storage.LocalStore;
import app.ui.ValueSupplier;

/**
 * One Function0 class serves five lazies, and id picks what invoke() builds. Ids 0 to 3 give the
 * alphabet provider, resources, local store and dictionary cache.
 */
public final class ServiceFactory extends Lambda implements Function0 {
    public final int id;
    public final Context2 context;

    public ServiceFactory(Context2 context2, int i) {
        super(0);
        this.id = i;
        this.context = context2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                Context2 context2 = this.context;
                Dict dict = context2.context;
                // The provider gets a supplier over this Context2 rather than a fixed directory.
                return new AlphabetFileProvider(dict, new ValueSupplier(1, context2));
            case 1:
                Dict context = this.context.context;
                Intrinsics.checkNotNullParameter(context, "context");
                return new AppResources(context);
            case 2:
                Dict dict2 = this.context.context;
                return new LocalStore(dict2);
            case 3:
                Dict cacheContext = this.context.context;
                return new DictionaryCache(cacheContext);
            // Any id outside 0 to 3 yields a GdtAdState.
            default:
                Dict dict3 = this.context.context;
                return new GdtAdState(dict3);
        }
    }
}
