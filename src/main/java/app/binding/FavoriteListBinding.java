/*
 * Holds the favourites layout's root, animation view and list, all fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the favourites list layout: the empty animation and the list.
 */
public final class FavoriteListBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;

    public FavoriteListBinding(ConstraintLayout root, LottieAnimationView animationView, RecyclerView recyclerView) {
        this.root = root;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root layout rather than the list, so the animation and list are reached through
     * their own fields.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
