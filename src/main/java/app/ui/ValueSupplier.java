/*
 * Supplies a value chosen by variant: either whether a search screen's input is empty, or a cache
 * directory for an AppServices context, trying external storage first.
 */
package app.ui;

import android.os.Environment;

import java.io.File;
import java.util.function.Supplier;

import app.binding.SearchResultBinding;
import app.dict.AppServices;
import kotlin.jvm.internal.Intrinsics;

public final class ValueSupplier implements Supplier {

    public final int variant;
    public final Object value;

    public ValueSupplier(int variant, Object value) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                SearchResultScreen screen = (SearchResultScreen) this.value;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                CharSequence text = ((SearchResultBinding) screen.binding).searchInput.getText();
                // Null text and zero-length text both count as empty and give true.
                return Boolean.valueOf(text == null || text.length() == 0);
            default:
                AppServices locator = (AppServices) this.value;
                // getClass() here only makes a null locator throw.
                locator.getClass();
                File file = null;
                // The external cache is tried when storage is mounted or not removable; if it
                // returns null, the internal cache dir is used instead.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                    File externalCacheDir = locator.context.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        file = externalCacheDir;
                    }
                }
                if (file == null) {
                    file = locator.context.getCacheDir();
                }
                // Throws if even the internal cache dir is null.
                Intrinsics.checkNotNull(file);
                return file;
        }
    }
}
