/*
 * RecyclerView holder built on the item view from an ItemViewProvider, which it keeps as binding,
 * with context and locale looked up through ContextHelper.
 */
package viewbase;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.listener.ItemViewProvider;

import util.ContextHelper;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder implements ItemHolderMarker {
    public final ItemViewProvider binding;

    public final View getItemView() {
        View view = this.itemView;
        // Throws a NullPointerException if itemView is null rather than returning null.
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return view;
    }

    public BaseItemHolder(ItemViewProvider host) {
        super(host.getItemView());
        this.binding = host;
    }

    public final Context getContext() {
        return ContextHelper.getContext(this);
    }

    public final Locale getLocale() {
        return ContextHelper.getLocale(this);
    }
}
