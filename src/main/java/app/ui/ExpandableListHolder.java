package app.ui;

import app.animation.ActionAdapter;
import app.binding.ExpandableBinding;
import app.list.ExpandableAdapter;
import kotlin.jvm.internal.Intrinsics;
import util.ContextHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

/**
 * Toolbar screen with an expandable list. The adapter must be wrapped and attached exactly once,
 * and released in onDestroy.
 */
public final class ExpandableListHolder extends ToolbarScreen {
    /**
     * Field initializers run after super returns, so this handler exists by the time the adapter
     * is built below, but not during inflateBinding.
     */
    public final ActionAdapter clickHandler = new ActionAdapter(17);
    public final RecyclerViewExpandableItemManager expandableItemManager;
    public final ExpandableAdapter expandableAdapter;
    public final RecyclerView.Adapter wrappedAdapter;

    public ExpandableListHolder(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        super(inflateBinding(layoutInflater, viewGroup), layoutInflater, viewGroup);
        setTitleRes(2131886289);
        final RecyclerView recyclerView = ((ExpandableBinding) this.binding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHelper.getContext(this));
        this.expandableItemManager = new RecyclerViewExpandableItemManager(null);
        expandableAdapter = new ExpandableAdapter(clickHandler);
        // Rejects an adapter without stable IDs before anything is attached to the list.
        // An expandable item manager wraps at most one adapter.
        // The expansion state is built from the adapter before the wrapper is handed to the list.
        this.wrappedAdapter = expandableItemManager.createWrappedAdapter(expandableAdapter);
        final RefactoredDefaultItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
        // Change animations are turned off for this list.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(false);
        // A manager may be bound to only one RecyclerView.
        expandableItemManager.attachRecyclerView(recyclerView);
    }

    // Inflates the layout and binds its required child views.
    private static ExpandableBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(2131493025, container, false);
        final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
        if (recyclerView == null) {
            final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296703));
            throw new NullPointerException(message);
        }
        final ConstraintLayout root = (ConstraintLayout) view;
        return new ExpandableBinding(root, recyclerView);
    }

    @Override
    public final void onDestroy() {
        // Teardown order: detach the touch listener, clear the manager's references, then detach
        // the animator and adapter before releasing the wrapper, and call super last.
        expandableItemManager.release();
        ((ExpandableBinding) this.binding).recyclerView.setItemAnimator(null);
        ((ExpandableBinding) this.binding).recyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
        super.onDestroy();
    }
}
