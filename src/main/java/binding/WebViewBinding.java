package binding;

import android.view.View;
import android.webkit.WebView;

import app.ui.listener.ItemViewProvider;

/**
 * View binding of the web page layout (0x7f0c00a2), whose root is the WebView itself.
 */
public final class WebViewBinding implements ItemViewProvider {
    public final WebView root;
    public final WebView webView;

    /**
     * Nothing here checks that root and webView are the same object, and getItemView returns root.
     */
    public WebViewBinding(WebView root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
