/*
 * Shows a cancelable dialog inflated from R.layout.toast and, once its view is created, starts a
 * spelling task for the "spell" string in the fragment's arguments. DialogFragment calls
 * onCreateView before onViewCreated, so the view passed to the task callback is the inflated
 * layout. If there are no arguments or no spell, the dialog stays as inflated and nothing is
 * started.
 */
package app.dialog;

import app.adapters.SpellingAnimationCallback;
import app.binding.LanguageItemBinding;
import app.rx.AbstractSingle;
import tasks.NameTask;
import app.viewmodel2.SimpleViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import ltd.kran.dict.R;

public final class SpellDialogFragment extends DialogFragment {

    /**
     * Yields the SimpleViewModel through getValue. The store lookup's producer returns this
     * fragment, so the model is scoped to this fragment even though its factory comes from the
     * activity.
     */
    public final LanguageItemBinding viewModel;

    public SpellDialogFragment() {
        // The view model is created lazily, with its store read through ViewModelStoreLookup kind
        // 0 and the activity's factory.
        viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(SimpleViewModel.class), new ViewModelStoreLookup(() -> this, 0),
                () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, so cancelability is set
        // only when a dialog exists.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        final BaseBundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        final String spell = arguments.getString("spell");
        if (spell == null) {
            return;
        }
        // Runs a NameTask for the spell through the view model. The result goes to a
        // SpellingAnimationCallback holding this view and fragment.
        AbstractSingle.subscribe(new NameTask(spell, 1), (SimpleViewModel) viewModel.getValue(), new SpellingAnimationCallback(view, this, 4), 10);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.toast, viewGroup, false);
    }
}
