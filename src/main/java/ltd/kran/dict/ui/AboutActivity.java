/*
 * Builds the About screen from the activity_about layout, sets the version line from the app's
 * version name, and wraps the view in an InfoScreen titled with the Me tab's about-row string.
 * setupLayout then makes the toolbar's back arrow finish the activity.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapters.ActivityCallback;
import ltd.kran.dict.R;
import util.ContextHelper;

/**
 * About (the Me tab's about row): the app icon, its name and its version, as Settings shows it.
 */
public final class AboutActivity extends DelegatingActivity {
    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        // The layout is inflated without attaching it to group, because the returned screen object
        // decides where the view goes.
        View view = inflater.inflate(R.layout.activity_about, group, false);
        PermissionsBinding binding = new PermissionsBinding((ConstraintLayout) view, 2);
        ((TextView) view.findViewById(R.id.version_text)).setText("V".concat(ContextHelper.versionName(this)));
        ToolbarScreen screen = new InfoScreen(binding, inflater, group);
        screen.setTitleRes(R.string.me_row_about);
        return screen;
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        ((InfoScreen) view).setOnNavigationClickListener(new ActivityCallback(0, this, AboutActivity.class, "finish", "finish()V", 0));
    }
}
