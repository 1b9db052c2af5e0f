package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.model.TranslationItem;

/**
 * Reads screen.dataSource on every call, so the data must already cover the position.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridScreen screen;

    public HeaderSpanSizeLookup(GridScreen screen) {
        this.screen = screen;
    }

    // Cells take one of the three columns; the first item and all other items span the whole row.
    @Override
    public final int getSpanSize(int position) {
        return this.screen.dataSource.getItem(position) instanceof TranslationItem && position != 0 ? 1 : 3;
    }
}
