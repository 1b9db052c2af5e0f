package app.list;

import app.items.TranslationResult;
import app.model.Translator;

/**
 * Placeholder row with view type 77. It always has stable id 0 and holds empty data, and it cannot
 * be selected.
 */
public final class PlaceholderItem extends TranslationResult {

    @Override
    public final Object createData() {
        return new Translator("", "", "", "");
    }

    @Override
    public final long getStableId() {
        return 0;
    }

    @Override
    public final int getViewType() {
        return 77;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void setSelected(boolean selected) {
    }
}
