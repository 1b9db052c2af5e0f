/*
 * Toolbar screen that shows a RecordListAdapter in a vertical list. The adapter's entries, label,
 * supplier and items fields are all set to null right after it is built, so this screen gives it
 * no data and no callbacks of its own.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.RecordListBinding;
import util.ContextHelper;

public final class RecordListScreen extends ToolbarScreen {
    public final RecordListAdapter adapter;

    public RecordListScreen(LayoutInflater inflater, ViewGroup parent) {
        super(inflateBinding(inflater, parent), inflater, parent);
        // The adapter is built with the no-argument constructor, while SearchResultScreen passes
        // click callbacks and a supplier.
        RecordListAdapter recordAdapter = new RecordListAdapter();
        recordAdapter.entries = null;
        recordAdapter.label = null;
        recordAdapter.supplier = null;
        recordAdapter.items = null;
        this.adapter = recordAdapter;
        ((RecordListBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(ContextHelper.getContext(this)));
        ((RecordListBinding) this.binding).recyclerView.setAdapter(this.adapter);
    }

    // Inflates the screen layout and binds its required views.
    private static RecordListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492945, parent, false);
        // A layout without the list child fails here, with the resource name in the message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
        if (recyclerView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296703));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        return new RecordListBinding(layout, recyclerView);
    }
}
