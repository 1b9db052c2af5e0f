/*
 * Builds the settings screen. createView inflates a ScrollView layout and looks up thirteen child
 * ids in order, failing with a NullPointerException that names the first one absent. It then fills
 * a SettingsBinding, sets the toolbar title and version text, hides the debug row and writes two
 * language names into the footer in layout-direction order. setupLayout then gives the navigation
 * button finish() and each row its own listener: SettingsNavigator for the in-app pages,
 * ActionClickListener for agreement and privacy, and SettingsLinkOpener for upgrade and website.
 * openUrl is a static helper that starts an external viewer for a URL only when one can handle it.
 */
package ltd.kran.dict.ui;

import androidx.viewbinding.ViewBindings;

import app.adapters.ActionFunction;
import app.adapters.ActivityCallback;
import app.adapters.SettingsLinkOpener;
import app.adapters.SettingsNavigator;

import app.ui.base.DelegatingActivity;

import binding.SettingsBinding;

import app.ui.ActionClickListener;
import app.ui.InvokeClickListener;
import app.ui.SettingsScreen;

import util.ContextHelper;

import viewbase.ItemHolderMarker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class SettingsActivity extends DelegatingActivity {
    /**
     * Builds an ACTION_VIEW intent for the URL; resolveActivity returns null when no installed
     * activity can handle it, and then nothing is started and false is returned. Checking first
     * avoids the ActivityNotFoundException that startActivity throws for an unresolved intent;
     * true means an activity was started.
     */
    public static final boolean openUrl(SettingsActivity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean opened;
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            opened = true;
        } else {
            opened = false;
        }
        return opened;
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(2131493006, group, false);
        // missingId always holds the id of the lookup in progress, so the message thrown below
        // names the first child that is absent from the layout.
        int missingId = 2131296396;
        // This lookup and the one for ...827 only confirm the child exists; neither view is passed
        // into the binding.
        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131296396) != null) {
            missingId = 2131296424;
            LinearLayoutCompat debugRow = ViewBindings.findChildViewById(view, 2131296424);
            if (debugRow != null) {
                missingId = 2131296561;
                AppCompatTextView footerText = ViewBindings.findChildViewById(view, 2131296561);
                if (footerText != null) {
                    missingId = 2131296562;
                    LinearLayoutCompat languageRow = ViewBindings.findChildViewById(view, 2131296562);
                    if (languageRow != null) {
                        missingId = 2131296825;
                        LinearLayoutCompat fontScaleRow = ViewBindings.findChildViewById(view, 2131296825);
                        if (fontScaleRow != null) {
                            missingId = 2131296827;
                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131296827) != null) {
                                missingId = 2131296877;
                                LinearLayoutCompat upgradeRow = ViewBindings.findChildViewById(view, 2131296877);
                                if (upgradeRow != null) {
                                    missingId = 2131296879;
                                    LinearLayoutCompat agreementRow = ViewBindings.findChildViewById(view, 2131296879);
                                    if (agreementRow != null) {
                                        missingId = 2131296881;
                                        LinearLayoutCompat permissionsRow = ViewBindings.findChildViewById(view, 2131296881);
                                        if (permissionsRow != null) {
                                            missingId = 2131296882;
                                            LinearLayoutCompat privacyRow = ViewBindings.findChildViewById(view, 2131296882);
                                            if (privacyRow != null) {
                                                missingId = 2131296884;
                                                LinearLayoutCompat versionsRow = ViewBindings.findChildViewById(view,
                                                        2131296884);
                                                if (versionsRow != null) {
                                                    missingId = 2131296885;
                                                    AppCompatTextView versionText = ViewBindings.findChildViewById(view,
                                                            2131296885);
                                                    if (versionText != null) {
                                                        missingId = 2131296894;
                                                        LinearLayoutCompat websiteRow = ViewBindings.findChildViewById(view,
                                                                2131296894);
                                                        if (websiteRow != null) {
                                                            // The inflated root must be a ScrollView for this
                                                            // cast; the binding keeps it as its root.
                                                            ScrollView root = (ScrollView) view;
                                                            SettingsBinding binding = new SettingsBinding(root, debugRow, footerText, languageRow, fontScaleRow,
                                                                    upgradeRow, agreementRow, permissionsRow, privacyRow, versionsRow, versionText,
                                                                    websiteRow);
                                                            // setTitleRes sets the toolbar title from a string
                                                            // resource on the new screen.
                                                            SettingsScreen holder = new SettingsScreen(binding, inflater, group);
                                                            holder.setTitleRes(2131886287);
                                                            // The version label is "V" plus the app's
                                                            // versionName, so a versionName of 2.3 is shown as
                                                            // V2.3.
                                                            binding.versionText.setText("V".concat(ContextHelper.versionName(ContextHelper.getContext(holder))));
                                                            // A gone row takes up no space and
                                                            // receives no clicks, though setupLayout still gives
                                                            // it a listener.
                                                            binding.debugRow.setVisibility(View.GONE);
                                                            StringBuilder builder;
                                                            String last;
                                                            // the order of the two language names follows the layout direction
                                                            if (ContextHelper.isRtl(holder)) {
                                                                String first = ContextHelper.getString(holder, 2131886213);
                                                                builder = new StringBuilder(first);
                                                                builder.append(ContextHelper.getString(holder, 2131886277));
                                                                last = ContextHelper.getString(holder, 2131886214);
                                                            } else {
                                                                String first = ContextHelper.getString(holder, 2131886214);
                                                                builder = new StringBuilder(first);
                                                                builder.append(ContextHelper.getString(holder, 2131886277));
                                                                last = ContextHelper.getString(holder, 2131886213);
                                                            }
                                                            // The footer is three strings concatenated: in LTR
                                                            // the ...214 string comes first, in RTL the ...213
                                                            // string, and the ...277 string always sits between
                                                            // them, as in LanguageSettingActivity's toolbar
                                                            // title.
                                                            StringBuilder languages = builder.append(last);
                                                            binding.footerText.setText(languages);
                                                            return holder;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        SettingsScreen holder = (SettingsScreen) view;
        // The toolbar navigation button finishes this activity.
        holder.setOnNavigationClickListener(new ActivityCallback(0, this, SettingsActivity.class, "finish", "finish()V", 9));
        // These rows differ only by the SettingsNavigator argument: language 0, font size 1,
        // version notes 2, permissions 3 and debug 4.
        SettingsNavigator languageNavigator = new SettingsNavigator(this, 0);
        // holder.binding holds the SettingsBinding made in createView, so the cast matches what
        // was stored there.
        SettingsBinding binding = (SettingsBinding) holder.binding;
        // Each InvokeClickListener in this method gets its own integer, 13 to 19, paired with the
        // object it invokes on click.
        binding.languageRow.setOnClickListener(new InvokeClickListener(languageNavigator, 17));
        SettingsNavigator fontScaleNavigator = new SettingsNavigator(this, 1);
        InvokeClickListener fontScaleListener = new InvokeClickListener(fontScaleNavigator, 19);
        binding.fontScaleRow.setOnClickListener(fontScaleListener);
        SettingsNavigator versionsNavigator = new SettingsNavigator(this, 2);
        InvokeClickListener versionsListener = new InvokeClickListener(versionsNavigator, 13);
        binding.versionsRow.setOnClickListener(versionsListener);
        SettingsNavigator permissionsNavigator = new SettingsNavigator(this, 3);
        InvokeClickListener permissionsListener = new InvokeClickListener(permissionsNavigator, 15);
        binding.permissionsRow.setOnClickListener(permissionsListener);
        // Agreement and privacy share one ActionFunction, and only the ActionClickListener argument (0
        // or 1) tells them apart.
        ActionFunction action = new ActionFunction(3, this);
        // The listener is given the screen as well as the shared action, so the same
        // ActionFunction is called with the screen and the row's index.
        ActionClickListener agreementListener = new ActionClickListener(action, holder, 0);
        binding.agreementRow.setOnClickListener(agreementListener);
        ActionClickListener privacyListener = new ActionClickListener(action, holder, 1);
        binding.privacyRow.setOnClickListener(privacyListener);
        // Upgrade and website both use SettingsLinkOpener, with 0 and 1 respectively.
        SettingsLinkOpener upgradeOpener = new SettingsLinkOpener(this, holder, 0);
        InvokeClickListener upgradeListener = new InvokeClickListener(upgradeOpener, 14);
        binding.upgradeRow.setOnClickListener(upgradeListener);
        // The website opener is also built with this activity and the screen, so both link rows
        // can reach the activity and the screen.
        SettingsLinkOpener websiteOpener = new SettingsLinkOpener(this, holder, 1);
        InvokeClickListener websiteListener = new InvokeClickListener(websiteOpener, 18);
        binding.websiteRow.setOnClickListener(websiteListener);
        // debugRow is GONE after createView, so this listener fires only if the row is made
        // visible again.
        SettingsNavigator debugNavigator = new SettingsNavigator(this, 4);
        InvokeClickListener debugListener = new InvokeClickListener(debugNavigator, 16);
        // Attaching the listener while the row is hidden means making the row visible again needs
        // no further wiring.
        binding.debugRow.setOnClickListener(debugListener);
    }
}
