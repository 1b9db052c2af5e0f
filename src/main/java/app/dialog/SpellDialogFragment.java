package app.dialog;

import app.adapters.ViewResultCallback;
import app.binding.LanguageItemBinding;
import app.rx.AbstractSingle;
import app.task.NameTask;
import app.ui.BaseDialogFragment;
import app.util.ContextHelper;
import app.viewmodel2.SimpleViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.U_2;

/**
 * A cancelable dialog that starts a lookup for the "spell" argument once its view exists.
 */
public final class SpellDialogFragment extends BaseDialogFragment {

    public final LanguageItemBinding viewModel;

    public SpellDialogFragment() {
        U_2 ownerProducer = new U_2(1, this);
        // The view model is created lazily, with its store read through ViewModelStoreLookup kind
        // 0.
        viewModel = ContextHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SimpleViewModel.class), new ViewModelStoreLookup(ownerProducer, 0), null);
    }

    @Override
    public final void A(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Z = true;
        final Dialog dialog = e0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        // Without arguments or a "spell" string, the inflated view is left as is and no task
        // starts.
        final BaseBundle arguments = this.g;
        if (arguments == null) {
            return;
        }
        final String string = arguments.getString("spell");
        if (string == null) {
            return;
        }
        // Runs a NameTask for the spell through the view model. The result goes to a
        // ViewResultCallback holding this view and fragment.
        AbstractSingle.subscribe(new NameTask(string, 1), (SimpleViewModel) viewModel.getValue(), new ViewResultCallback(view, this, 4), 10);
    }

    @Override
    public final View p(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching, so the parent only supplies layout params.
        return layoutInflater.inflate(R.layout.toast, viewGroup, false);
    }
}
