/*
 * Lets the user choose a text size on a slider and then apply it. createView builds the screen and
 * turns on the apply text in the toolbar. setupLayout sends slider ticks to the three preview
 * labels and observes the view model's currentFontScale and savedFontScale. It then loads the
 * saved scale into currentFontScale. The apply click goes through an ActionMapper that holds this
 * activity and the screen. Both observers are removed in destroyDelegate before the base teardown
 * runs.
 */
package ltd.kran.dict.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import app.adapters.ActionFunction;
import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.adapters.ViewModelStoreSupplier;
import androidx.lifecycle.ViewModelLazy;
import app.rx.AbstractSingle;
import app.rx.ActionMapper;
import app.rx.DelegatingFunction;
import app.ui.FontScaleScreen;
import app.ui.InvokeClickListener;
import app.ui.base.DelegatingActivity;
import app.viewmodel2.LiveDataViewModel;
import databinding.FontScaleBinding;
import dict.source.TranslatorSource;
import kotlin.jvm.internal.Reflection;
import ltd.kran.dict.R;
import viewbase.ItemHolderMarker;

/**
 * Font size screen: the slider starts at the saved scale (pref "c"), moving it resizes the three
 * previews, and the action text saves the scale and restarts the app with it.
 */
public final class FontScaleActivity extends DelegatingActivity {
    public static final int STABLE;
    public final ViewModelLazy viewModel;

    static {
        STABLE = 0;
    }

    public FontScaleActivity() {
        // The view model is not built here: ViewModelLazy creates it on the first getViewModel
        // call, using the store and the factory that the two suppliers give.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LiveDataViewModel.class), new ViewModelStoreSupplier(this, 3), new ViewModelStoreSupplier(this, 2));
    }

    public final LiveDataViewModel getViewModel() {
        return (LiveDataViewModel) viewModel.getValue();
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.activity_font_scale, group, false);
        // Each child is looked up by id under the root, and the binding keeps them all so
        // setupLayout can reach the slider and labels without further lookups.
        FontScaleBinding binding = new FontScaleBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.scale_controller),
                ViewBindings.findChildViewById(view, R.id.left_label),
                ViewBindings.findChildViewById(view, R.id.center_label),
                ViewBindings.findChildViewById(view, R.id.right_label));
        FontScaleScreen screen = new FontScaleScreen(binding, inflater, group);
        screen.setTitleRes(R.string.font_size);
        // The toolbar's action text gets the apply label and is made visible here, because it
        // serves as this screen's apply button.
        screen.toolbarBinding.actionText.setText(R.string.font_size_apply);
        screen.toolbarBinding.actionText.setVisibility(View.VISIBLE);
        return screen;
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        FontScaleScreen screen = (FontScaleScreen) view;
        screen.setOnNavigationClickListener(new ActivityCallback(0, this, FontScaleActivity.class, "finish", "finish()V", 2));
        FontScaleBinding binding = (FontScaleBinding) screen.binding;
        // The three previews take each tick's size in sp right away, before anything is saved, so
        // the user sees the size before applying it.
        binding.scaleController.setOnFontChangeListener(sp -> {
            binding.leftLabelView.setTextSize(sp);
            binding.centerLabelView.setTextSize(sp);
            binding.rightLabelView.setTextSize(sp);
        });
        screen.toolbarBinding.actionText.setOnClickListener(new InvokeClickListener(new ActionMapper(this, screen, 1), 3));
        LiveDataViewModel model = getViewModel();
        // currentFontScale is passed to the screen and savedFontScale to this activity, each
        // through its own ActionFunction.
        model.currentFontScale.observe(this, new FunctionObserver(1, new ActionFunction(1, screen)));
        model.savedFontScale.observe(this, new FunctionObserver(2, new ActionFunction(0, this)));
        // A null value reads the saved scale, which goes to currentFontScale and so to the slider.
        AbstractSingle.subscribe(new TranslatorSource(1, null), model, new DelegatingFunction(1, model.currentFontScale, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
    }

    @Override
    public final void destroyDelegate() {
        // The observers are removed before the base teardown, so later values from the view model,
        // which can outlive this activity, no longer reach it.
        getViewModel().currentFontScale.removeObservers(this);
        getViewModel().savedFontScale.removeObservers(this);
        super.destroyDelegate();
    }
}
