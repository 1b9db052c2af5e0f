/*
 * Builds a language-choice screen with two option cards and a toolbar whose title joins two
 * language names in layout-direction order. createView inflates the layout, checks each required
 * child in turn, wraps the cards in a LanguageSettingBinding and a LanguageSettingScreen, and
 * fails with a NullPointerException naming the first absent child. setupLayout binds both cards to
 * the view model's setLanguage, pushes currentLanguage into the screen, sends savedLanguage
 * emissions to an ActionFunction, and starts a NameTask whose result is written into
 * currentLanguage. destroyDelegate drops this activity's observers from both LiveData before the
 * base teardown.
 */
package ltd.kran.dict.ui;

import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Reflection;

import app.ui.base.DelegatingActivity;

import androidx.lifecycle.ViewModelLazy;
import binding.LanguageSettingBinding;

import app.ui.ClickDispatcher;
import app.ui.LanguageSettingScreen;
import app.ui.ToolbarScreen;

import util.ContextHelper;

import viewbase.ItemHolderMarker;

import app.adapters.ActionFunction;
import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.adapters.ViewModelStoreSupplier;

import app.viewmodel2.LiveDataViewModel;
import app.viewmodel2.OwnerAwareLiveData;

import tasks.NameTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.MutableLiveData;

public final class LanguageSettingActivity extends DelegatingActivity {
    public static final int STABLE;
    /**
     * Lazily built LiveDataViewModel; nothing is created until getViewModel first calls getValue,
     * after which the same instance is returned.
     */
    public final ViewModelLazy viewModel;

    static {
        STABLE = 0;
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        // Passing false for attachToRoot returns the inflated root itself, which is cast to
        // ConstraintLayout once every child is found.
        View view = inflater.inflate(2131492941, group, false);
        // missingId is reset to the id about to be looked up before each lookup, so if a lookup
        // fails it still holds that child's id for the error message.
        int missingId = 2131296527;
        // The two Guideline lookups only confirm the children exist; the binding keeps just the
        // root and the two cards.
        if ((Guideline) ViewBindings.findChildViewById(view, 2131296527) != null) {
            missingId = 2131296872;
            CardView firstOption = ViewBindings.findChildViewById(view, 2131296872);
            if (firstOption != null) {
                missingId = 2131296886;
                if ((Guideline) ViewBindings.findChildViewById(view, 2131296886) != null) {
                    missingId = 2131296904;
                    CardView secondOption = ViewBindings.findChildViewById(view, 2131296904);
                    if (secondOption != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        LanguageSettingBinding binding = new LanguageSettingBinding(layout, firstOption, secondOption);
                        ToolbarScreen screen = new LanguageSettingScreen(binding, inflater, group);
                        StringBuilder builder;
                        String last;
                        // the order of the two language names follows the layout direction
                        if (ContextHelper.isRtl(screen)) {
                            String first = ContextHelper.getString(screen, 2131886213);
                            builder = new StringBuilder(first);
                            builder.append(ContextHelper.getString(screen, 2131886277));
                            last = ContextHelper.getString(screen, 2131886214);
                        } else {
                            String first = ContextHelper.getString(screen, 2131886214);
                            builder = new StringBuilder(first);
                            builder.append(ContextHelper.getString(screen, 2131886277));
                            last = ContextHelper.getString(screen, 2131886213);
                        }
                        // The title is three strings concatenated: in LTR the ...214 string comes
                        // first, in RTL the ...213 string, and the ...277 string always sits
                        // between them.
                        StringBuilder title = builder.append(last);
                        screen.toolbarBinding.title.setText(title);
                        return screen;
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
    public final void destroyDelegate() {
        // Both LiveData were observed with this activity as owner in setupLayout, so
        // removeObservers(this) clears exactly those observers before the base class tears down.
        getViewModel().currentLanguage.removeObservers(this);
        getViewModel().savedLanguage.removeObservers(this);
        super.destroyDelegate();
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        LanguageSettingScreen screen = (LanguageSettingScreen) view;
        screen.setOnNavigationClickListener(new ActivityCallback(0, this, LanguageSettingActivity.class, "finish", "finish()V", 6));
        DelegatingFunction setLanguage = new DelegatingFunction(1, getViewModel(), LiveDataViewModel.class, "setLanguage", "setLanguage(Ljava/lang/String;)V", 9);
        // Both cards share one ClickDispatcher built from the screen and the view model's
        // setLanguage, so either click goes through the same dispatcher.
        ClickDispatcher listener = new ClickDispatcher(screen, setLanguage, 3);
        LanguageSettingBinding binding = (LanguageSettingBinding) screen.binding;
        binding.secondOption.setOnClickListener(listener);
        binding.firstOption.setOnClickListener(listener);
        MutableLiveData currentLanguage = getViewModel().currentLanguage;
        DelegatingFunction setCurrentLanguage = new DelegatingFunction(1, screen, LanguageSettingScreen.class, "setCurrentLanguage", "setCurrentLanguage(Ljava/lang/String;)V", 10);
        // Each new currentLanguage value is passed through FunctionObserver to
        // screen.setCurrentLanguage while this activity's lifecycle is active.
        currentLanguage.observe(this, new FunctionObserver(4, setCurrentLanguage));
        OwnerAwareLiveData actions = getViewModel().savedLanguage;
        ActionFunction onAction = new ActionFunction(2, this);
        actions.observe(this, new FunctionObserver(5, onAction));
        LiveDataViewModel model = getViewModel();
        // The NameTask result is stored with currentLanguage.setValue, so it reaches the screen
        // through the observer registered above rather than directly.
        AbstractSingle.subscribe(new NameTask(null, 0), model, new DelegatingFunction(1, model.currentLanguage, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28),
                10);
    }

    public final LiveDataViewModel getViewModel() {
        return (LiveDataViewModel) viewModel.getValue();
    }

    public LanguageSettingActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 8);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LiveDataViewModel.class), new ViewModelStoreSupplier(this, 9), factoryProducer);
    }
}
