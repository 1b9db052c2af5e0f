/*
 * Plain holder for the settings screen's views. The constructor stores each argument in a final
 * field without checks, and getItemView exposes the scroll view root as the item view.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the settings screen (layout 0x7f0c008e), each row named by the screen or link it opens.
 */
public final class SettingsBinding implements ItemViewProvider {
    public final ScrollView root;
    public final LinearLayoutCompat debugRow;
    public final AppCompatTextView footerText;
    public final LinearLayoutCompat languageRow;
    public final LinearLayoutCompat fontScaleRow;
    public final LinearLayoutCompat upgradeRow;
    public final LinearLayoutCompat agreementRow;
    public final LinearLayoutCompat permissionsRow;
    public final LinearLayoutCompat privacyRow;
    public final LinearLayoutCompat versionsRow;
    public final AppCompatTextView versionText;
    public final LinearLayoutCompat websiteRow;

    /**
     * All twelve parameters are positional and nine share the type LinearLayoutCompat, so swapping
     * two rows at a call site compiles and silently binds the wrong rows; null arguments are
     * stored as they are.
     */
    public SettingsBinding(ScrollView root, LinearLayoutCompat debugRow, AppCompatTextView footerText, LinearLayoutCompat languageRow,
            LinearLayoutCompat fontScaleRow, LinearLayoutCompat upgradeRow, LinearLayoutCompat agreementRow, LinearLayoutCompat permissionsRow,
            LinearLayoutCompat privacyRow, LinearLayoutCompat versionsRow, AppCompatTextView versionText, LinearLayoutCompat websiteRow) {
        this.root = root;
        this.debugRow = debugRow;
        this.footerText = footerText;
        this.languageRow = languageRow;
        this.fontScaleRow = fontScaleRow;
        this.upgradeRow = upgradeRow;
        this.agreementRow = agreementRow;
        this.permissionsRow = permissionsRow;
        this.privacyRow = privacyRow;
        this.versionsRow = versionsRow;
        this.versionText = versionText;
        this.websiteRow = websiteRow;
    }

    /**
     * Returns the same root on every call, with no copy or null check.
     */
    @Override
    public View getItemView() {
        return root;
    }
}
