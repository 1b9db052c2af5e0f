package ltd.kran.dict.ui.main.favorite;

import kotlin.jvm.internal.Reflection;

import app.binding.LanguageItemBinding;

import app.ui.LottieLoadingScreen;

import helpers.ContextHelper;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.U_2;

import activities.HostActivity;

import favoritemodel.FavoriteViewModel;
import favoritemodel.BoundFunction;

import app.dialog.ViewModelStoreLookup;

import app.ui.base.DelegatingLayoutFragment;

import app.adapters.ActivityCallback;
import app.adapters.MainActions;

/**
 * Fragment for displaying the favorite screen.
 */
public final class FavoriteFragment extends DelegatingLayoutFragment<LottieLoadingScreen> {

    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // Null when the fragment was created without an arguments bundle.
        Bundle arguments = this.mArguments;
        Boolean showBackwardIcon = null;
        if (arguments != null) {
            // getBoolean yields false for a missing key, so the value is null only when there are
            // no arguments at all.
            showBackwardIcon = arguments.getBoolean("ShowBackwardIcon");
        }

        boolean showIcon;
        if (showBackwardIcon != null) {
            showIcon = showBackwardIcon;
        } else {
            showIcon = false;
        }

        return new LottieLoadingScreen(showIcon, inflater, parent, new BoundFunction(1, this, FavoriteFragment.class, "onFavoriteItemClick", "onFavoriteItemClick(Lltd/kran/dict/x/db/Favorite;)V", 0), new BoundFunction(1, this, FavoriteFragment.class, "onFavoriteDeleteClick", "onFavoriteDeleteClick(Lltd/kran/dict/x/db/Favorite;)V", 1), new MainActions(3, this));
    }

    public FavoriteFragment() {
        // The view model is created lazily. Unlike DictionaryFragment, the last argument here is
        // null.
        U_2 ownerFunction = new U_2(6, this);
        this.viewModel = ContextHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoriteViewModel.class), new ViewModelStoreLookup(ownerFunction, 1), null);
    }

    @Override
    public final void setupLayout(ItemHolderMarker holder, Bundle argument) {
        ((LottieLoadingScreen) holder).setOnBackClickListener(new ActivityCallback(0, this.requireActivity(), HostActivity.class, "finish", "finish()V", 18));
    }
}
