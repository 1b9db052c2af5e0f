package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the study layout: the scroll view and its picture.
 */
public final class StudyBinding implements ItemViewProvider {
    /**
     * The scroll view is both the root and the item view, so the picture is recycled together with
     * it.
     */
    public final ScrollView root;
    public final AppCompatImageView icon;

    public StudyBinding(ScrollView root, AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
