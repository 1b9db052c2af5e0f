/*
 * Builds the path of the "alphabet_ug" file inside the directory that the supplier returns. The
 * supplier is asked on each getAlphabetFile() call, so the path follows whatever directory it
 * gives at that time.
 */
package app.dict;

import java.io.File;
import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;
import ltd.kran.dict.Dict;

import app.ui.ValueSupplier;

public final class AlphabetFileProvider {
    public final Supplier fileSupplier;

    public AlphabetFileProvider(Dict context, ValueSupplier directorySupplier) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.fileSupplier = directorySupplier;
    }

    public final File getAlphabetFile() {
        return new File((File) this.fileSupplier.get(), File.separator + "alphabet_ug");
    }
}
