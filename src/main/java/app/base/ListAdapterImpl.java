/*
 * Final subclass of d_2 whose constructor passes the source, the RecyclerView adapter and the item
 * list unchanged to the superclass.
 */
package app.base;

import S0.c_2;
import S0.d_2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ListAdapterImpl extends d_2 {
    public ListAdapterImpl(c_2 source, RecyclerView.Adapter adapter, ArrayList items) {
        super(source, adapter, items);
    }
}
