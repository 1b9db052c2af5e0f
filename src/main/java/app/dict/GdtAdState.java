/*
 * Holds the started flag that GdtStartListener sets from the ad SDK's start result, plus the
 * context it was built with.
 */
package app.dict;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import ltd.kran.dict.Dict;

public final class GdtAdState implements AdState {
    public boolean started;
    public final Context context;

    public GdtAdState(Dict context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
