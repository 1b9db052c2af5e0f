/*
 * Builds its list in code: a vertical RecyclerView whose rows are the directions read from the
 * DictionaryViewModel shared with the activity. Taps are routed through an ActionFunction of kind
 * 5 that holds this dialog.
 */
package app.dictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapters.ActionFunction;
import app.ui.DirectionListAdapter;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Lists the dictionary directions of the activity's DictionaryViewModel; a tap chooses that
 * translator and closes the dialog.
 */
public final class DirectionsDialog extends DialogFragment {
    /**
     * The view model comes from the activity's store, not the fragment's, so the dialog and the
     * dictionary screen share one instance and the dialog lists what that screen already loaded;
     * it is created lazily on the first getValue.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DictionaryViewModel.class),
            () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // The directions are read once, when the view is built, and no observer is attached, so
        // later changes to the LiveData do not reach this adapter; if nothing was set yet the list
        // passed on is null.
        List directions = (List) ((DictionaryViewModel) this.viewModel.getValue()).directions.getValue();
        list.setAdapter(new DirectionListAdapter(directions, new ActionFunction(5, this)));
        return list;
    }
}
