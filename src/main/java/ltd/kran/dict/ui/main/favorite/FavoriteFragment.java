/*
 * Shows the favorites list, with an optional back icon, and lets the navigation click finish the
 * hosting activity. Its view model lives in this fragment's own store, and item and delete clicks
 * are routed through bound callbacks to methods of this fragment.
 */
package ltd.kran.dict.ui.main.favorite;

import kotlin.jvm.internal.Reflection;

import app.binding.LanguageItemBinding;

import app.ui.FavoritesScreen;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import favoritemodel.FavoriteViewModel;
import favoritemodel.BoundFunction;

import app.ui.base.DelegatingLayoutFragment;

import app.adapters.ActivityCallback;
import app.adapters.MainActions;

/**
 * Fragment for displaying the favorite screen.
 */
public final class FavoriteFragment extends DelegatingLayoutFragment<FavoritesScreen> {

    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // The icon flag comes only from the ShowBackwardIcon argument. getBoolean yields false for
        // a missing key, so null arises only when no arguments bundle was set, and that case also
        // ends as false.
        Bundle arguments = getArguments();
        Boolean showBackwardIcon = null;
        if (arguments != null) {
            showBackwardIcon = arguments.getBoolean("ShowBackwardIcon");
        }

        boolean showIcon;
        if (showBackwardIcon != null) {
            showIcon = showBackwardIcon;
        } else {
            showIcon = false;
        }

        // The two item callbacks name onFavoriteItemClick and onFavoriteDeleteClick, each taking
        // one Favorite.
        return new FavoritesScreen(showIcon, inflater, parent, new BoundFunction(1, this, FavoriteFragment.class, "onFavoriteItemClick", "onFavoriteItemClick(Lltd/kran/dict/x/db/Favorite;)V", 0), new BoundFunction(1, this, FavoriteFragment.class, "onFavoriteDeleteClick", "onFavoriteDeleteClick(Lltd/kran/dict/x/db/Favorite;)V", 1), new MainActions(3, this));
    }

    public FavoriteFragment() {
        // The view model is created lazily. Unlike DictionaryFragment's, its store is this
        // fragment's own.
        this.viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), () -> getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void setupLayout(ItemHolderMarker holder, Bundle argument) {
        ((FavoritesScreen) holder).setOnNavigationClickListener(new ActivityCallback(0, this.requireActivity(), FragmentActivity.class, "finish", "finish()V", 18));
    }
}
