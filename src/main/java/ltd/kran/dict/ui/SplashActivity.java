/*
 * Builds the start screen. createView supplies a SplashScreen layout, and setupLayout wires the
 * DownloadViewModel's status and progress LiveData to that layout. setupLayout also attaches click
 * listeners to two option rows, turns the two titles inside the agreement text into bold clickable
 * links, and starts a NameTask through the view model. The view model is reached only through the
 * viewModel holder, which the constructor builds. destroyDelegate removes the observers that
 * setupLayout added before the base teardown runs. onKeyDown reports Back and Home as handled, and
 * a back-press callback is registered with the dispatcher.
 */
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
import app.ui.SplashScreen;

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
import android.text.Spanned;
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

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends DelegatingActivity implements SplashHost {
    public static final int NO_FLAGS = 0;

    /**
     * Final holder assigned once in the constructor; getViewModel casts its getValue result to
     * DownloadViewModel.
     */
    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup container) {
        // Throws if inflater is null. setupLayout casts its container to SplashScreen, so this
        // must keep returning that type.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return new SplashScreen(this, inflater, container);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        SplashScreen settings = (SplashScreen) delegate.requireLayout();
    }

    @Override
    public final void destroyDelegate() {
        // Both observers were registered with this activity as owner in setupLayout, so
        // removeObservers(this) drops them from each LiveData before the base class tears down the
        // delegate.
        LiveData progressLiveData = getViewModel().progress;
        progressLiveData.removeObservers(this);

        LiveData statusLiveData = getViewModel().statusAlias;
        statusLiveData.removeObservers(this);

        super.destroyDelegate();
    }

    @Override
    public final void setupLayout(ItemHolderMarker container, Bundle savedInstanceState) {
        SplashScreen settings = (SplashScreen) container;

        // Status values reach a TaskCallback that holds both the layout and this activity; the
        // observer is bound to this activity's lifecycle.
        LiveData statusLiveData = getViewModel().statusAlias;
        TaskCallback callback = new TaskCallback(settings, this, 2);
        FunctionObserver statusObserver = new FunctionObserver(8, callback);
        statusLiveData.observe(this, statusObserver);

        LiveData progressLiveData = getViewModel().progress;
        // Each progress value is forwarded to settings.showUnzipProgress, which takes a
        // ltd.kran.dict.usecase.dict.UnzipProgress as its single argument.
        DelegatingFunction unzipFunction = new DelegatingFunction(1, settings, SplashScreen.class, "showUnzipProgress", "showUnzipProgress(Lltd/kran/dict/usecase/dict/UnzipProgress;)V", 14);
        FunctionObserver progressObserver = new FunctionObserver(9, unzipFunction);
        progressLiveData.observe(this, progressObserver);

        // An option row and its label share one consumer bound to the view model, so a tap on
        // either reaches the same consumer; only the listener's second argument differs per view.
        ValueConsumer languageConsumer = new ValueConsumer(getViewModel(), 0);
        SplashBinding settingsViews = (SplashBinding) settings.binding;
        settingsViews.firstOption.setOnClickListener(new LanguageClickListener(languageConsumer, 2));
        settingsViews.firstOptionLabel.setOnClickListener(new LanguageClickListener(languageConsumer, 3));

        ValueConsumer agreementConsumer = new ValueConsumer(getViewModel(), 1);
        settingsViews.secondOption.setOnClickListener(new LanguageClickListener(agreementConsumer, 0));
        settingsViews.secondOptionLabel.setOnClickListener(new LanguageClickListener(agreementConsumer, 1));

        ResultConsumer resultConsumer = new ResultConsumer(0, this);
        // The agreement string below is formatted with both titles as arguments, so each title
        // appears literally in the text and can be found again when the links are placed.
        String contractTitle = ContextHelper.getString(settings, 2131886117);
        String privacyTitle = ContextHelper.getString(settings, 2131886120);

        String agreement = ContextHelper.getString(settings, 2131886121, contractTitle, privacyTitle);

        AppCompatTextView textView = settingsViews.agreementText;

        // The plain text is set first because the link pass below reads it back from the view with
        // getText.
        textView.setText(agreement);

        // Both links are bold and not underlined, and each gets its own Loader around the same
        // ResultConsumer.
        LinkStyle contractLink = new LinkStyle(contractTitle);
        contractLink.underlineText = false;
        contractLink.boldText = true;
        contractLink.clickListener = new Loader(resultConsumer);
        LinkStyle privacyLink = new LinkStyle(privacyTitle);
        privacyLink.underlineText = false;
        privacyLink.boldText = true;
        privacyLink.clickListener = new Loader(resultConsumer);
        Intrinsics.checkParameterIsNotNull(textView, "tv");
        ArrayList basicLinks = new ArrayList();
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "tv.context");
        CharSequence text = textView.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "textView.text");
        basicLinks.add(contractLink);
        basicLinks.add(privacyLink);
        int size = basicLinks.size();
        // A pattern link is removed in place and size is decreased instead of advancing i, so the
        // element shifted into slot i is checked next. Links appended at the tail lie beyond size
        // and are not rescanned. Example: [A(pattern), B] where A matches twice becomes [A, B, A1,
        // A2], then [B, A1, A2] with size 1, and the loop ends after checking B.
        int i = 0;
        // Links given by a pattern are replaced by one plain link per match
        while (i < size) {
            if (((LinkStyle) basicLinks.get(i)).urlPattern != null) {
                Object entry = basicLinks.get(i);
                Intrinsics.checkExpressionValueIsNotNull(entry, "links[i]");
                LinkStyle patternLink = (LinkStyle) entry;
                Pattern pattern = patternLink.urlPattern;
                if (pattern != null) {
                    Matcher matcher = pattern.matcher(text);
                    if (matcher != null) {
                        while (matcher.find()) {
                            // Every style field is copied from the pattern link. url then becomes
                            // the matched text and urlPattern is cleared, so later passes treat
                            // the copy as a plain link.
                            LinkStyle matchLink = new LinkStyle();
                            matchLink.alphaFactor = 0.2f;
                            matchLink.underlineText = true;
                            matchLink.url = patternLink.url;
                            matchLink.prefix = patternLink.prefix;
                            matchLink.suffix = patternLink.suffix;
                            matchLink.urlPattern = patternLink.urlPattern;
                            matchLink.clickListener = patternLink.clickListener;
                            matchLink.normalColor = patternLink.normalColor;
                            matchLink.pressedColor = patternLink.pressedColor;
                            matchLink.alphaFactor = patternLink.alphaFactor;
                            matchLink.underlineText = patternLink.underlineText;
                            matchLink.boldText = patternLink.boldText;
                            matchLink.typeface = patternLink.typeface;
                            String substring = text.subSequence(matcher.start(), matcher.end()).toString();
                            Intrinsics.checkParameterIsNotNull(substring, "text");
                            matchLink.url = substring;
                            matchLink.urlPattern = null;
                            basicLinks.add(matchLink);
                        }
                    }
                }
                basicLinks.remove(i);
                size--;
            } else {
                i++;
            }
        }
        // Prefix and suffix are written into the text itself by replacing the url there, and the
        // link's url is widened to match so the span search covers the added words. The suffix
        // step reads the already prefixed url. Example: url "Terms" with prefix "See" and suffix
        // "now" becomes "See Terms", then "See Terms now".
        if (basicLinks.size() != 0) {
            size = basicLinks.size();
            for (i = 0; i < size; i++) {
                if (((LinkStyle) basicLinks.get(i)).prefix != null) {
                    LinkStyle prefixedLink = (LinkStyle) basicLinks.get(i);
                    String prefixed = prefixedLink.prefix + " " + prefixedLink.url;
                    text = TextUtils.replace(text, new String[]{prefixedLink.url}, new CharSequence[]{prefixed});
                    Intrinsics.checkParameterIsNotNull(prefixed, "text");
                    prefixedLink.url = prefixed;
                    prefixedLink.urlPattern = null;
                }
                if (((LinkStyle) basicLinks.get(i)).suffix != null) {
                    LinkStyle suffixedLink = (LinkStyle) basicLinks.get(i);
                    String suffixed = suffixedLink.url + " " + suffixedLink.suffix;
                    text = TextUtils.replace(text, new String[]{suffixedLink.url}, new CharSequence[]{suffixed});
                    Intrinsics.checkParameterIsNotNull(suffixed, "text");
                    suffixedLink.url = suffixed;
                    suffixedLink.urlPattern = null;
                }
            }
            SpannableString spannableText = null;
            for (LinkStyle link : (ArrayList<LinkStyle>) basicLinks) {
                Intrinsics.checkExpressionValueIsNotNull(link, "link");
                if (spannableText == null) {
                    // One SpannableString copy is made from the rewritten text, so spans from every link
                    // land on the same object.
                    spannableText = SpannableString.valueOf(text);
                }
                if (spannableText == null) {
                    Intrinsics.throwNpe();
                }
                // Pattern.quote makes the url match literally, so characters such as '.' or '(' in
                // a title are not read as regex syntax; each literal occurrence is considered for
                // a span.
                Pattern linkPattern = Pattern.compile(Pattern.quote(link.url));
                if (text == null) {
                    Intrinsics.throwNpe();
                }
                Matcher linkMatcher = linkPattern.matcher(text);
                while (linkMatcher.find()) {
                    int start = linkMatcher.start();
                    if (start < 0 || link.url == null) {
                        continue;
                    } else {
                        // The span covers start up to start plus the url length. For example, a
                        // 5-character url found at 12 covers 12 to 17.
                        int length = link.url.length() + start;
                        // getSpans also returns link spans from links handled earlier in the list.
                        // A new span therefore replaces existing spans only when it fully contains
                        // them, and a partial or wider existing span keeps its place.
                        StyledLinkSpan[] spans = spannableText.getSpans(start, length, StyledLinkSpan.class);
                        Intrinsics.checkExpressionValueIsNotNull(spans, "existingSpans");
                        if (spans.length != 0) {
                            int spanCount = spans.length;
                            boolean replaceable = true;
                            for (int j = 0; j < spanCount; j++) {
                                StyledLinkSpan styledLinkSpan = spans[j];
                                // An existing span reaching outside this match is kept and no new span is set
                                if (start > spannableText.getSpanStart(styledLinkSpan) || length < spannableText.getSpanEnd(styledLinkSpan)) {
                                    replaceable = false;
                                    break;
                                }
                            }
                            if (replaceable) {
                                // The covered spans go only once none reaches outside the match.
                                for (StyledLinkSpan styledLinkSpan : spans) {
                                    spannableText.removeSpan(styledLinkSpan);
                                }
                                // Exclusive at both edges, so text inserted at
                                // either edge is not pulled into the link.
                                spannableText.setSpan(new StyledLinkSpan(context, link), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            spannableText.setSpan(new StyledLinkSpan(context, link), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            // The spanned copy replaces the plain text. LinkTouchMethod is installed only when
            // some other movement method is in place and the view allows link clicks; one static
            // instance is created on first need and reused after that.
            textView.setText(spannableText);
            MovementMethod linkMovementMethod = textView.getMovementMethod();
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
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        NoopBackCallback backCallback = new NoopBackCallback(true);
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        dispatcher.addCallback(this, backCallback);

        DownloadViewModel downloadViewModel = getViewModel();
        // Runs NameTask through AbstractSingle.subscribe with the view model, and delivers the
        // result to a TaskCallback that holds the same view model.
        AbstractSingle.subscribe(new NameTask(null, 0), downloadViewModel, new TaskCallback(null, downloadViewModel, 9), 10);
    }

    /**
     * Every use of the view model in this class goes through this cast of the holder's value.
     */
    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) viewModel.getValue();
    }

    public SplashActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 12);

        ViewModelStoreSupplier storeProducer = new ViewModelStoreSupplier(this, 13);
        // The holder is created in the constructor, before any lifecycle call; setupLayout is the
        // first place that reads it. As in VersionsActivity, the store producer is passed before the
        // factory producer.
        viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), storeProducer, factoryProducer);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are always reported as handled and never reach super; other keys get the
        // base handling.
        return keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
