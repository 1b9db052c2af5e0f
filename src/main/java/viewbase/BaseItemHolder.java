package viewbase;

import H1.f_2;

import app.layout.ViewHolder;
import app.ui.listener.ItemViewProvider;

import util.ContextHelper;

import android.content.Context;
import android.view.View;

import java.util.Locale;

/**
 * ViewHolder built on the host's item view. Context and locale are resolved through ContextHelper
 * from this holder.
 */
public abstract class BaseItemHolder extends ViewHolder implements ItemHolderMarker {
    public final ItemViewProvider host;

    public final View getItemView() {
        View view = this.itemView;
        f_2.e(view, "itemView");
        return view;
    }

    public BaseItemHolder(ItemViewProvider host) {
        super(host.getItemView());
        this.host = host;
    }

    public final Context getContext() {
        return ContextHelper.contextOf((ItemHolderMarker) this);
    }

    public final Locale getLocale() {
        return ContextHelper.localeOf((ItemHolderMarker) this);
    }
}
