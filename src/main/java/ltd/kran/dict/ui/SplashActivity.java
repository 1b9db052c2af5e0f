package ltd.kran.dict.ui;

import app.rx.DelegatingFunction;
import app.rx.AbstractSingle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.adapters.FunctionObserver;
import app.adapters.ResultConsumer;
import app.adapters.NoopBackCallback;
import app.adapters.SplashHost;
import app.adapters.TaskCallback;
import app.adapters.ValueConsumer;
import app.adapters.ViewModelStoreSupplier;

import app.ui.base.DelegatingActivity;

import app.binding.LanguageItemBinding;
import app.binding.SplashBinding;

import app.ui.LanguageClickListener;
import app.ui.Loader;
import app.ui.SettingsBinding;

import viewbase.ItemHolderMarker;

import app.viewmodel2.DownloadViewModel;

import util.ContextHelper;

import ui.text.LinkStyle;
import ui.text.StyledLinkSpan;
import ui.text.LinkTouchMethod;

import tasks.NameTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This activity acts as the app's own splash screen; the annotation only silences the lint check
 * for custom splash activities. It wires two option rows to the download view model, shows an
 * agreement text with two bold tappable titles, takes back presses and starts a name task on load.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends DelegatingActivity implements SplashHost {
    public static final int NO_FLAGS = 0;

    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return new SettingsBinding(this, inflater, container);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        SettingsBinding settings = (SettingsBinding) _delegate.requireLayout();
    }

    /**
     * Both LiveData sources were observed with this activity as owner in setupLayout.
     * removeObservers(this) drops exactly those observers before the base teardown runs.
     */
    @Override
    public final void destroyDelegate() {
        LiveData progressLiveData = getViewModel().progress;
        progressLiveData.removeObservers(this);

        LiveData statusLiveData = getViewModel().statusAlias;
        statusLiveData.removeObservers(this);

        super.destroyDelegate();
    }

    @Override
    public final void setupLayout(ItemHolderMarker container, Bundle savedInstanceState) {
        SettingsBinding settings = (SettingsBinding) container;
        int orientation = getResources().getConfiguration().orientation;

        LiveData statusLiveData = getViewModel().statusAlias;
        TaskCallback callback = new TaskCallback(settings, this, 2);
        FunctionObserver statusObserver = new FunctionObserver(8, callback);
        statusLiveData.observe(this, statusObserver);

        LiveData progressLiveData = getViewModel().progress;
        DelegatingFunction unzipFunction = new DelegatingFunction(1, settings, SettingsBinding.class, "showUnzipProgress", "showUnzipProgress(Lltd/kran/dict/usecase/dict/UnzipProgress;)V", 14);
        FunctionObserver progressObserver = new FunctionObserver(9, unzipFunction);
        progressLiveData.observe(this, progressObserver);

        DownloadViewModel viewModel = getViewModel();
        ValueConsumer valueConsumer = new ValueConsumer(viewModel, 0);
        SplashBinding settingsViews = (SplashBinding) settings.binding;
        settingsViews.firstOption.setOnClickListener(new LanguageClickListener(valueConsumer, 2));
        settingsViews.firstOptionLabel.setOnClickListener(new LanguageClickListener(valueConsumer, 3));

        DownloadViewModel viewModel2 = getViewModel();
        ValueConsumer valueConsumer2 = new ValueConsumer(viewModel2, 1);
        settingsViews.secondOption.setOnClickListener(new LanguageClickListener(valueConsumer2, 0));
        settingsViews.secondOptionLabel.setOnClickListener(new LanguageClickListener(valueConsumer2, 1));

        ResultConsumer resultConsumer = new ResultConsumer(0, this);
        String contractTitle = ContextHelper.getString(settings, 2131886117);
        String privacyTitle = ContextHelper.getString(settings, 2131886120);

        // Both titles are passed as format arguments, so they appear verbatim in the agreement.
        // The literal matching further down relies on that to find them.
        String agreement = ContextHelper.getString(settings, 2131886121, contractTitle, privacyTitle);

        AppCompatTextView textView = settingsViews.agreementText;

        // The link pass reads the text back from the view, so the text has to be set first.
        textView.setText(agreement);

        LinkStyle linkStyle = new LinkStyle(contractTitle);
        linkStyle.underlineText = false;
        linkStyle.boldText = true;
        // Both links share one ResultConsumer; only the title text differs between them.
        linkStyle.clickListener = new Loader(resultConsumer);
        LinkStyle linkStyle2 = new LinkStyle(privacyTitle);
        linkStyle2.underlineText = false;
        linkStyle2.boldText = true;
        linkStyle2.clickListener = new Loader(resultConsumer);
        Intrinsics.checkParameterIsNotNull(textView, "tv");
        ArrayList basicLinks = new ArrayList();
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "tv.context");
        CharSequence text = textView.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "textView.text");
        basicLinks.add(linkStyle);
        basicLinks.add(linkStyle2);
        int size = basicLinks.size();
        int i = 0;
        // Links given by a pattern are replaced by one plain link per match
        while (i < size) {
            if (((LinkStyle) basicLinks.get(i)).urlPattern != null) {
                Object obj = basicLinks.get(i);
                Intrinsics.checkExpressionValueIsNotNull(obj, "links[i]");
                LinkStyle linkStyle3 = (LinkStyle) obj;
                Pattern pattern = linkStyle3.urlPattern;
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(text);
                    if (matcher != null) {
                        while (matcher.find()) {
                            LinkStyle linkStyle4 = new LinkStyle();
                            linkStyle4.alphaFactor = 0.2f;
                            linkStyle4.underlineText = true;
                            linkStyle4.url = linkStyle3.url;
                            linkStyle4.prefix = linkStyle3.prefix;
                            linkStyle4.suffix = linkStyle3.suffix;
                            linkStyle4.urlPattern = linkStyle3.urlPattern;
                            linkStyle4.clickListener = linkStyle3.clickListener;
                            linkStyle4.normalColor = linkStyle3.normalColor;
                            linkStyle4.pressedColor = linkStyle3.pressedColor;
                            linkStyle4.alphaFactor = linkStyle3.alphaFactor;
                            linkStyle4.underlineText = linkStyle3.underlineText;
                            linkStyle4.boldText = linkStyle3.boldText;
                            linkStyle4.typeface = linkStyle3.typeface;
                            String substring = text.subSequence(matcher.start(), matcher.end()).toString();
                            Intrinsics.checkParameterIsNotNull(substring, "text");
                            linkStyle4.url = substring;
                            linkStyle4.urlPattern = null;
                            basicLinks.add(linkStyle4);
                        }
                    }
                }
                // The pattern entry is dropped after its per-match copies are appended. i stays
                // put because the next entry shifts into it. size shrinks so the loop stops before
                // the appended copies, which carry no pattern anyway.
                basicLinks.remove(i);
                size--;
            } else {
                i++;
            }
        }
        // When no links are left, the view keeps the plain text and no movement method is
        // installed.
        if (basicLinks.size() != 0) {
            size = basicLinks.size();
            for (i = 0; i < size; i++) {
                // The prefix, then the suffix, is joined to the link text with one space and
                // written into the text. The link then matches the joined form. Example: prefix
                // "See", url "Terms" and suffix "now" give "See Terms now".
                if (((LinkStyle) basicLinks.get(i)).prefix != null) {
                    LinkStyle linkStyle5 = (LinkStyle) basicLinks.get(i);
                    String prefixed = linkStyle5.prefix + " " + linkStyle5.url;
                    text = TextUtils.replace(text, new String[]{linkStyle5.url}, new CharSequence[]{prefixed});
                    LinkStyle linkStyle6 = (LinkStyle) basicLinks.get(i);
                    Intrinsics.checkParameterIsNotNull(prefixed, "text");
                    linkStyle6.url = prefixed;
                    linkStyle6.urlPattern = null;
                }
                if (((LinkStyle) basicLinks.get(i)).suffix != null) {
                    LinkStyle linkStyle7 = (LinkStyle) basicLinks.get(i);
                    String suffixed = linkStyle7.url + " " + linkStyle7.suffix;
                    text = TextUtils.replace(text, new String[]{linkStyle7.url}, new CharSequence[]{suffixed});
                    LinkStyle linkStyle8 = (LinkStyle) basicLinks.get(i);
                    Intrinsics.checkParameterIsNotNull(suffixed, "text");
                    linkStyle8.url = suffixed;
                    linkStyle8.urlPattern = null;
                }
            }
            SpannableString spannableText = null;
            for (LinkStyle linkStyle9 : (ArrayList<LinkStyle>) basicLinks) {
                Intrinsics.checkExpressionValueIsNotNull(linkStyle9, "link");
                if (spannableText == null) {
                    // One spannable copy is made from the rewritten text, so spans from every link
                    // land on the same object.
                    spannableText = SpannableString.valueOf(text);
                }
                if (spannableText == null) {
                    Intrinsics.throwNpe();
                }
                // The url is quoted, so characters such as "." or "(" in a title match literally.
                // Every occurrence gets its own span.
                Pattern linkPattern = Pattern.compile(Pattern.quote(linkStyle9.url));
                if (text == null) {
                    Intrinsics.throwNpe();
                }
                Matcher linkMatcher = linkPattern.matcher(text);
                while (linkMatcher.find()) {
                    int start = linkMatcher.start();
                    if (start < 0 || linkStyle9.url == null) {
                        continue;
                    } else {
                        int length = linkStyle9.url.length() + start;
                        SpannableString spannable = spannableText;
                        StyledLinkSpan[] spans = spannable.getSpans(start, length, StyledLinkSpan.class);
                        Intrinsics.checkExpressionValueIsNotNull(spans, "existingSpans");
                        // A later link whose match fully covers earlier spans replaces them.
                        // Example: with links "Terms" and then "Terms of Use", the second match
                        // spans 0..12 and removes the span at 0..5.
                        if (spans.length != 0) {
                            int length2 = spans.length;
                            boolean replaceable = true;
                            for (int i2 = 0; i2 < length2; i2++) {
                                StyledLinkSpan styledLinkSpan = spans[i2];
                                // An existing span reaching outside this match is kept and no new span is set
                                if (start > spannable.getSpanStart(styledLinkSpan) || length < spannable.getSpanEnd(styledLinkSpan)) {
                                    replaceable = false;
                                    break;
                                }
                            }
                            if (replaceable) {
                                // The covered spans go only once none reaches outside the match.
                                for (StyledLinkSpan styledLinkSpan : spans) {
                                    spannable.removeSpan(styledLinkSpan);
                                }
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                                // either edge is not pulled into the link.
                                spannable.setSpan(new StyledLinkSpan(context, linkStyle9), start, length, 33);
                            }
                        } else {
                            spannable.setSpan(new StyledLinkSpan(context, linkStyle9), start, length, 33);
                        }
                    }
                }
            }
            textView.setText(spannableText);
            MovementMethod linkMovementMethod = textView.getMovementMethod();
            // A LinkTouchMethod is installed only when the view does not already use one and its
            // links are clickable. All views share the single, lazily created instance.
            if ((linkMovementMethod == null || !(linkMovementMethod instanceof LinkTouchMethod)) && textView.getLinksClickable()) {
                if (LinkTouchMethod.instance == null) {
                    LinkTouchMethod.instance = new LinkTouchMethod();
                }
                LinkTouchMethod linkTouchMethod = LinkTouchMethod.instance;
                if (linkTouchMethod == null) {
                    Intrinsics.throwNpe();
                }
                textView.setMovementMethod(linkTouchMethod);
            }
        }
        // The callback is enabled and registered with this activity as lifecycle owner. While the
        // activity is started it receives back presses, so the dispatcher never falls back to
        // finishing the activity.
        NoopBackCallback backCallback = new NoopBackCallback(true);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, backCallback);

        DownloadViewModel viewModel3 = getViewModel();
        NameTask callable = new NameTask(null, 0);
        DownloadViewModel downloadViewModel = viewModel3;
        AbstractSingle.subscribe(callable, downloadViewModel, new TaskCallback(null, downloadViewModel, 9), 10);
    }

    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) viewModel.getValue();
    }

    public SplashActivity() {
        ViewModelStoreSupplier supplier2 = new ViewModelStoreSupplier(this, 12);

        ViewModelStoreSupplier supplier = new ViewModelStoreSupplier(this, 13);
        // The holder is created in the constructor, before any lifecycle call; setupLayout is the
        // first place that reads it. As in VersionsActivity, the supplier with the higher selector
        // is passed first.
        viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), supplier, supplier2);
    }


    /**
     * HOME and BACK are reported as handled and never reach the superclass. All other keys keep
     * their default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
