package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the settings screen (layout 0x7f0c008e), under the names SettingsActivity gives them.
 */
public final class SettingsBinding implements ItemViewProvider {
    public final ScrollView root;
    public final LinearLayoutCompat hiddenRow;
    public final AppCompatTextView footerText;
    public final LinearLayoutCompat themeRow;
    public final LinearLayoutCompat languageRow;
    public final LinearLayoutCompat licenseRow;
    public final LinearLayoutCompat shareRow;
    public final LinearLayoutCompat rateRow;
    public final LinearLayoutCompat privacyRow;
    public final LinearLayoutCompat feedbackRow;
    public final AppCompatTextView versionText;
    public final LinearLayoutCompat aboutRow;

    public SettingsBinding(ScrollView root, LinearLayoutCompat hiddenRow, AppCompatTextView footerText, LinearLayoutCompat themeRow,
            LinearLayoutCompat languageRow, LinearLayoutCompat licenseRow, LinearLayoutCompat shareRow, LinearLayoutCompat rateRow,
            LinearLayoutCompat privacyRow, LinearLayoutCompat feedbackRow, AppCompatTextView versionText, LinearLayoutCompat aboutRow) {
        this.root = root;
        this.hiddenRow = hiddenRow;
        this.footerText = footerText;
        this.themeRow = themeRow;
        this.languageRow = languageRow;
        this.licenseRow = licenseRow;
        this.shareRow = shareRow;
        this.rateRow = rateRow;
        this.privacyRow = privacyRow;
        this.feedbackRow = feedbackRow;
        this.versionText = versionText;
        this.aboutRow = aboutRow;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
