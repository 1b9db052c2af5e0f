/*
 * Builds the study screen and wires up its one click target. createView inflates the layout and
 * checks that the icon and item container exist; a missing child throws. It then wraps the root
 * ScrollView and icon in a StudyBinding and returns a StudyScreen holder with its title set and
 * its toolbar back button hidden. setupLayout attaches a click handler to the scroll view's
 * content, backed by a DeferredTask tied to this fragment.
 */
package ltd.kran.dict.ui.main.study;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.DelegatingLayoutFragment;

import app.binding.StudyBinding;

import app.ui.StudyScreen;
import app.ui.ClickHandler;

import app.adapters.DeferredTask;

import viewbase.ItemHolderMarker;
import viewbase.BaseItemView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import ltd.kran.dict.R;

public final class StudyFragment extends DelegatingLayoutFragment<StudyScreen> {
    @Override
    public final void setupLayout(ItemHolderMarker itemHolderMarker, Bundle bundle) {
        // The marker passed in is the StudyScreen that createView returned, so this cast
        // depends on that pairing.
        BaseItemView holder = (StudyScreen) itemHolderMarker;
        // The task is built with this fragment and is what the click handler below is given.
        DeferredTask deferredTask = new DeferredTask(7, this);
        View root = ((StudyBinding) holder.binding).root;
        // A ScrollView takes a finger's tap as the start of a scroll and never clicks: its
        // content, which fills it, stands in as the root that clicks.
        root = ((ScrollView) root).getChildAt(0);
        root.setOnClickListener(new ClickHandler(3, deferredTask));
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var view = inflater.inflate(R.layout.fragment_study, viewGroup, false);

        // id is reused for each lookup so that, on failure, it still holds the ID of the view that
        // was not found.
        int id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.item_container;
            FrameLayout itemContainer = ViewBindings.findChildViewById(view, id);
            if (itemContainer != null) {
                StudyBinding binding = new StudyBinding((ScrollView)view, icon);

                StudyScreen holder = new StudyScreen(binding, inflater, viewGroup);
                holder.setTitleRes(R.string.study_title);
                holder.toolbarBinding.backButton.setVisibility(View.GONE);

                return holder;
            }
        }

        // For example, if the icon is found but the item container is not, id is
        // R.id.item_container and the message names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

}
