/*
 * Shows an information screen with a toolbar: createView inflates the layout, wraps its
 * ConstraintLayout root in a PermissionsBinding and an InfoScreen and sets the toolbar title from
 * a string resource, and setupLayout makes the navigation button finish the activity.
 */
package ltd.kran.dict.ui;

import app.ui.base.DelegatingActivity;

import binding.PermissionsBinding;

import app.ui.InfoScreen;
import app.ui.ToolbarScreen;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.ActivityCallback;

public final class PermissionsActivity extends DelegatingActivity {
    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131493002, group, false);
        // A null root is rejected here with a NullPointerException naming "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        PermissionsBinding binding = new PermissionsBinding(layout, 1);
        ToolbarScreen screen = new InfoScreen(binding, inflater, group);
        screen.setTitleRes(2131886286);
        return screen;
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        ((InfoScreen) view).setOnNavigationClickListener(new ActivityCallback(0, this, PermissionsActivity.class, "finish", "finish()V", 8));
    }
}
