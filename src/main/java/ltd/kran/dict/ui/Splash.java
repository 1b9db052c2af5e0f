package ltd.kran.dict.ui;

import alerts.DialogParams;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;

import base.BaseActivity;

import common.BackCallback;
import common.BlockLambda;
import common.ButtonActionLambda;
import common.DialogActionLambda;
import common.LinkActionLambda;
import common.ObserverLambda;
import common.ProducerLambda;
import common.ReferenceLambda;
import common.ScreenContract;

import core.LazyViewModel;
import core.SplashBinding;

import dialogs.DialogBuilder;

import extensions.Holders;

import holder.BaseHolder;

import launcher.Launcher;

import links.LinkMovement;
import links.LinkSpan;
import links.TextLink;

import ltd.kran.dict.R;

import reflect.KotlinClasses;

import tasks.TaskLambda;

import viewmodel.SplashViewModel;

import views.ClickListenerLambda;
import views.DialogClickLambda;
import views.LinkClickLambda;
import views.SplashHolder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SplashActivity
 */
@SuppressLint("CustomSplashScreen")
public final class Splash extends BaseActivity implements ScreenContract {
    /**
     * Read only through getViewModel; the value is built on first access from the SplashViewModel
     * class and the two producers made in the constructor.
     */
    public final LazyViewModel viewModelLazy;
    
    public Splash() {
        // Both producers capture this activity and differ only by their selector number; this one,
        // selector 12, goes in the last slot and selector 13 in the middle one.
        final var factoryProducer = new ProducerLambda(this, 12);
        viewModelLazy = new LazyViewModel(KotlinClasses.get(SplashViewModel.class), new ProducerLambda(this, 13), factoryProducer);
    }
    
    /**
     * 继承自父类
     */
    @Override
    public final @NonNull BaseHolder createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // onViewBound and holderRef cast this holder back to SplashHolder, so the type returned
        // here must stay the same.
        return new SplashHolder(this, inflater, root);
    }
    
    /**
     * 继承自Activity
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final var screen = (SplashHolder) holderRef.get();
    }
    
    /**
     * 继承自Activity
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code only reach the superclass.
        if(requestCode != 1024) {
            return;
        }
        // One denied result is enough to show the dialog and stop. An empty result array (an
        // interrupted request) is handled as denied.
        for(int grantResult : grantResults.length == 0 ? new int[]{PermissionChecker.PERMISSION_DENIED} : grantResults) {
            if(grantResult == PermissionChecker.PERMISSION_DENIED) {
                final var screen = (SplashHolder) holderRef.get();
                final var vm = getViewModel();
                // Selector 1 on the view model is the action run when the dialog's only button is
                // pressed.
                final DialogActionLambda action = new DialogActionLambda(1, vm);
                final var d = new DialogBuilder(Holders.getContext(screen));
                final var message = Holders.getString(screen, R.string.splash_request_permission_message_file);
                final var params = (DialogParams) d.params;
                params.message = message;
                // With cancelable off, the positive button is the only way to leave the dialog.
                params.cancelable = false;
                final var ok = Holders.getString(screen, R.string.common_ok);
                final var listener = new DialogClickLambda(action, 2);
                params.positiveText = ok;
                params.positiveListener = listener;
                d.create().show();
                // Returning here keeps onPermissionsGranted from running when any result is
                // denied.
                return;
            }
        }
        // Reached only when the results are non-empty and none of them is denied.
        getViewModel().onPermissionsGranted();
    }
    
    /**
     * 继承自父类
     */
    @Override
    public final void onUnbind() {
        // Uses this activity as the owner, matching the d calls in onViewBound, and runs before
        // the superclass unbinds.
        getViewModel().unzipProgress.i(this);
        getViewModel().status.i(this);
        super.onUnbind();
    }
    
    
    /**
     * 继承自父类
     */
    @Override
    public final void onViewBound(@NonNull BaseHolder binding, @Nullable Bundle savedInstanceState) {
        final var screen = (SplashHolder) binding;
        final var configuration = getResources().getConfiguration();
        // Status updates go to a block holding both the holder and this activity; unzip progress
        // goes straight to the holder's showUnzipProgress method.
        getViewModel().status.d(this, new ObserverLambda(8, new BlockLambda(screen, this, 2)));
        getViewModel().unzipProgress.d(this, new ObserverLambda(9, new ReferenceLambda(1, screen, SplashHolder.class, "showUnzipProgress", "showUnzipProgress(Lltd/kran/dict/usecase/dict/UnzipProgress;)V", 8)));
        {
            final var vm = getViewModel();
            // Each pair shares one action, selector 0 here and 1 below, so tapping the button or
            // its label does the same thing.
            final var support = new ButtonActionLambda(vm, 0);
            final var splashBinding = (SplashBinding) screen.binding;
            splashBinding.primaryButton.setOnClickListener(new ClickListenerLambda(support, 2));
            splashBinding.primaryLabel.setOnClickListener(new ClickListenerLambda(support, 3));
        }
        {
            final var vm = getViewModel();
            final var support = new ButtonActionLambda(vm, 1);
            final var splashBinding = (SplashBinding) screen.binding;
            splashBinding.secondaryButton.setOnClickListener(new ClickListenerLambda(support, 0));
            splashBinding.secondaryLabel.setOnClickListener(new ClickListenerLambda(support, 1));
        }
        {
            final var info = new LinkActionLambda(0, this);
            final var tv = ((SplashBinding) screen.binding).termsText;
            
            final var appLicense = Holders.getString(screen, R.string.SplashTerms_AppLicense);
            final var appCopyright = Holders.getString(screen, R.string.SplashTerms_AppCopyright);
            // The two strings are format arguments, so both appear word for word in the paragraph;
            // the links below find their ranges by searching for exactly these strings.
            final var all = Holders.getString(screen, R.string.SplashTerms_Contents, appLicense, appCopyright);
            tv.setText(all);
            
            final var licenseLink = new TextLink(appLicense);
            licenseLink.underlined = false;
            licenseLink.bold = true;
            // Both links share one click action, so they respond in the same way.
            licenseLink.clickListener = new LinkClickLambda(info);
            final var copyrightLink = new TextLink(appCopyright);
            copyrightLink.underlined = false;
            copyrightLink.bold = true;
            copyrightLink.clickListener = new LinkClickLambda(info);
            
            final var links = new ArrayList<TextLink>();
            final Context context = tv.getContext();
            CharSequence text = tv.getText();
            links.add(licenseLink);
            links.add(copyrightLink);
            
            // 将按正则匹配的链接展开为每段匹配文本各一个链接
            int size = links.size();
            // A pattern link is removed and its matches are appended at the end, with size reduced
            // so appended links are never visited. For example, [A with two matches, B] becomes
            // [B, m1, m2] with size 1, and only B is then checked. Neither link here has a
            // pattern, so the loop only advances.
            int index = 0;
            while(index < size) {
                final var source = links.get(index);
                if(source.pattern != null) {
                    final Matcher matcher = source.pattern.matcher(text);
                    while(matcher.find()) {
                        final var matched = new TextLink();
                        matched.prefix = source.prefix;
                        matched.suffix = source.suffix;
                        matched.clickListener = source.clickListener;
                        matched.textColor = source.textColor;
                        matched.highlightedTextColor = source.highlightedTextColor;
                        matched.highlightAlpha = source.highlightAlpha;
                        matched.underlined = source.underlined;
                        matched.bold = source.bold;
                        matched.typeface = source.typeface;
                        matched.text = text.subSequence(matcher.start(), matcher.end()).toString();
                        matched.pattern = null;
                        links.add(matched);
                    }
                    links.remove(index);
                    size--;
                    continue;
                }
                index++;
            }
            
            if(links.size() != 0) {
                // 处理带前缀或后缀的链接文本
                final int count = links.size();
                for(int i = 0; i < count; i++) {
                    final var link = links.get(i);
                    if(link.prefix != null) {
                        // With prefix "See" and text "License", every "License" in the text
                        // becomes "See License" and the link text changes to match; a suffix is
                        // then added after the prefixed text.
                        final String replacement = link.prefix + " " + link.text;
                        text = TextUtils.replace(text, new String[]{link.text}, new CharSequence[]{replacement});
                        link.text = replacement;
                        link.pattern = null;
                    }
                    if(link.suffix != null) {
                        final String replacement = link.text + " " + link.suffix;
                        text = TextUtils.replace(text, new String[]{link.text}, new CharSequence[]{replacement});
                        link.text = replacement;
                        link.pattern = null;
                    }
                }
                
                // Created from the text only after every prefix and suffix replacement, so span
                // offsets match the final text.
                SpannableString spannable = null;
                for(final var link : links) {
                    if(spannable == null) {
                        spannable = SpannableString.valueOf(text);
                    }
                    // The link text is quoted so it is matched literally, and every occurrence
                    // gets its own span.
                    final Matcher matcher = Pattern.compile(Pattern.quote(link.text)).matcher(text);
                    while(matcher.find()) {
                        final int start = matcher.start();
                        if(start >= 0 && link.text != null) {
                            final int end = link.text.length() + start;
                            final LinkSpan[] existingSpans = spannable.getSpans(start, end, LinkSpan.class);
                            // 已有链接未被新范围完全包含时不再添加
                            boolean covered = false;
                            for(final var span : existingSpans) {
                                // If an existing span is 5 to 15 and the new match is 8 to 12,
                                // then 8 > 5 and the new one is skipped. If the existing span is 8
                                // to 12 and the match is 5 to 15, it is removed and replaced, so
                                // the wider link wins.
                                if(start > spannable.getSpanStart(span) || end < spannable.getSpanEnd(span)) {
                                    covered = true;
                                    break;
                                }
                            }
                            if(!covered) {
                                for(final var span : existingSpans) {
                                    spannable.removeSpan(span);
                                }
                                // Exclusive on both ends, so text typed at either edge is not
                                // added to the link.
                                spannable.setSpan(new LinkSpan(context, link), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
                tv.setText(spannable);
                final MovementMethod movementMethod = tv.getMovementMethod();
                // The shared LinkMovement is created once and set only when the view lacks one and
                // its links are clickable; otherwise the spans would not get taps.
                if(!(movementMethod instanceof LinkMovement) && tv.getLinksClickable()) {
                    if(LinkMovement.instance == null) {
                        LinkMovement.instance = new LinkMovement();
                    }
                    tv.setMovementMethod(LinkMovement.instance);
                }
            }
        }
        {
            // Registered as enabled, so back presses go to this callback instead of the default
            // handling.
            onBackPressedDispatcher.addCallback(this, new BackCallback(true));
        }
        {
            final var vm = getViewModel();
            // Starts the view model's work through Launcher after the view is bound, passing the
            // view model and a block that holds it.
            Launcher.launch(new TaskLambda(null, 0), vm, new BlockLambda(null, vm, 7), 10);
        }
    }
    
    /**
     * The cast relies on viewModelLazy being built from SplashViewModel in the constructor.
     */
    public final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModelLazy.getValue();
    }
    
    // ====================
    
    @Override
    public final boolean onKeyDown(int keyCode, @NonNull android.view.KeyEvent event) {
        // 禁用物理返回键和Home键
        if(keyCode == android.view.KeyEvent.KEYCODE_HOME || keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the event, so the superclass never sees these keys; all
            // other keys go through normally.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    // ====================
    public static final int RequestCode = 0;
}
