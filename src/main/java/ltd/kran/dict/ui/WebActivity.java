/*
 * Shows a bundled HTML page under a toolbar title. createView inflates a layout whose root must be
 * a WebView. onCreate wires the navigation click to finish(), then uses the "tag" intent extra as
 * the title. The page is chosen by comparing that title with two string resources, the same ids
 * SplashActivity uses for its agreement link titles.
 */
package ltd.kran.dict.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.DelegatingActivity;

import binding.WebViewBinding;

import app.ui.WebScreen;

import util.ContextHelper;

import viewbase.ItemHolderMarker;
import viewbase.LayoutDelegate;

import app.ui.listener.ItemViewProvider;

import app.adapters.ActivityCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

public final class WebActivity extends DelegatingActivity {

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(2131493026, container, false);

        // A null root is reported as a NullPointerException with message "rootView". The cast
        // requires the root to be a WebView, and WebViewBinding receives that view twice.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            WebView webView = (WebView) rootView;
            return new WebScreen(
                    new WebViewBinding(webView, webView),
                    inflater, container);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutDelegate delegate = this.delegate;
        ((WebScreen) delegate.requireLayout()).setOnNavigationClickListener(
                new ActivityCallback(0, this, WebActivity.class, "finish", "finish()V", 11));
        // Without the extra, the title and the page are both left untouched.
        String pageTitle = getIntent().getStringExtra("tag");
        if (pageTitle == null) {
            return;
        }
        WebScreen layout = (WebScreen) delegate.requireLayout();
        AppCompatTextView title = layout.toolbarBinding.title;

        title.setText(pageTitle);
        String contractText = ContextHelper.getString(layout, 2131886117);
        ItemViewProvider binding = layout.binding;
        // A title that equals neither string is still shown, but no page is loaded.
        if (Intrinsics.areEqual(contractText, pageTitle)) {
            ((WebViewBinding) binding).webView.loadUrl("file:///android_asset/agreement_contract.html");
        } else if (Intrinsics.areEqual(ContextHelper.getString(layout, 2131886120), pageTitle)) {
            ((WebViewBinding) binding).webView.loadUrl("file:///android_asset/agreement_privacy.html");
        }

    }
}
