/*
 * Shows one title at a time as the app bar scrolls: once the scrolled distance reaches the bar's
 * full scroll range, the toolbar title appears and the header title hides, and the reverse at any
 * smaller offset.
 */
package screens;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.ProfileScreen;
import bindings.ProfileBinding;

/**
 * Shows the toolbar title once the Me header is collapsed, and the header's own title otherwise.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProfileScreen holder;

    public AppBarOffsetListener(ProfileScreen holder) {
        this.holder = holder;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ProfileBinding binding = (ProfileBinding) this.holder.binding;
        // The offset is zero when expanded and grows negative while collapsing, so with a range of
        // 300, an offset of -300 counts as collapsed and -299 does not.
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        binding.title.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
        binding.userTitle.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
    }
}
