package app.ui;

import app.grid.CellItem;

/**
 * Reads screen.dataSource on every call, so the data must already cover position i.
 */
public final class HeaderSpanSizeLookup extends U.r_2 {
    public final GridScreen screen;

    public HeaderSpanSizeLookup(GridScreen screen) {
        this.screen = screen;
    }

    // Cells take one of the three columns; the first item and all other items span the whole row.
    @Override
    public final int j(int i) {
        return this.screen.dataSource.getItem(i) instanceof CellItem && i != 0 ? 1 : 3;
    }
}
