/*
 * Search screen built on AppBarScreen. The content layout holds a search field and a results list,
 * and a second toolbar layout is inflated into the app bar and bound as appBarBinding. The
 * constructor wires a RecordListAdapter with two DelegatingFunction callbacks, for record clicks
 * and load-more clicks, plus a ValueSupplier, then focuses the search input. showLookupResult puts
 * a TranslationResult into the adapter's entries, appending when the result carries a language and
 * replacing the entries otherwise.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;


import java.util.ArrayList;
import java.util.List;

import app.adapters.ActivityCallback;
import app.binding.LanguageItemBinding;
import app.binding.SearchResultBinding;
import app.decoration.SpacingDecoration;
import app.dict.storage.Translator;
import app.rx.DelegatingFunction;
import dict.translate.TranslationResult;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import util.ContextHelper;

public final class SearchResultScreen extends AppBarScreen {
    /**
     * The only non-final field; nothing in this class assigns it.
     */
    public Translator translator;
    public final Function2 recordClickListener;
    public final Function3 loadMoreListener;
    public final LanguageItemBinding appBarBinding;
    public final RecordListAdapter adapter;

    public SearchResultScreen(LayoutInflater inflater, ViewGroup parent, ActivityCallback listener, ActivityCallback loadMoreListener) {
        // The binding from inflateBinding becomes the content that AppBarScreen places below the
        // app bar.
        super(inflateBinding(inflater, parent), inflater, parent);
        this.recordClickListener = listener;
        this.loadMoreListener = loadMoreListener;

        ViewGroup appBar = rootBinding.appBar;
        // The app bar is only the layout-params parent here; the next line adds the view to it by
        // hand.
        View appBarView = inflater.inflate(2131493024, appBar, false);
        appBar.addView(appBarView);
        // missingId follows each toolbar child lookup, so the exception below names the first one
        // that is absent.
        int missingId = 2131296360;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(appBarView, 2131296360);
        if (icon != null) {
            missingId = 2131296677;
            LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(appBarView, 2131296677);
            if (container != null) {
                missingId = 2131296814;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(appBarView, 2131296814);
                if (label != null) {
                    Toolbar toolbar = (Toolbar) appBarView;
                    this.appBarBinding = new LanguageItemBinding(toolbar, icon, container, label, 2);
                    // Each callback wraps this screen together with a method name and signature.
                    // recordClick and loadMoreClick differ only in those strings and in their
                    // trailing number.
                    DelegatingFunction recordClick = new DelegatingFunction(1, this, SearchResultScreen.class, "onRecordItemClick",
                            "onRecordItemClick(Lltd/kran/dict/Definition;)V", 16);
                    DelegatingFunction loadMoreClick = new DelegatingFunction(1, this, SearchResultScreen.class, "onLoadMoreClick",
                            "onLoadMoreClick(Lltd/kran/dict/Definition;)V", 17);
                    ValueSupplier supplier = new ValueSupplier(0, this);
                    // The adapter is created only after all three toolbar children are found, so
                    // the final fields are set only on the success path.
                    this.adapter = new RecordListAdapter(recordClick, loadMoreClick, supplier);
                    ((SearchResultBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(ContextHelper.getContext(this), RecyclerView.VERTICAL, false));
                    ((SearchResultBinding) this.binding).recyclerView.setAdapter(adapter);
                    ((SearchResultBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(1));
                    ((SearchResultBinding) this.binding).searchInput.requestFocus();
                    // Returning here skips the throw; reaching the throw means one of the three
                    // toolbar children was missing.
                    return;
                }
            }
        }
        // The resource is looked up on appBarView because missingId refers to a child of the
        // toolbar layout.
        String message = "Missing required view with ID: ".concat(appBarView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // Inflates the screen layout and binds its required views.
    private static SearchResultBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492916, parent, false);
        // missingId follows each lookup, so the exception names the first missing view: the search
        // field or the list.
        int missingId = 2131296554;
        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296554);
        if (searchInput != null) {
            missingId = 2131296703;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                return new SearchResultBinding(layout, searchInput, recyclerView);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final View getItemView() {
        // This override adds nothing; it returns AppBarScreen's coordinator root.
        return super.getItemView();
    }

    /**
     * adapter.entries must be an ArrayList or the casts below fail. Example: with entries [a, b]
     * and a result [c], a non-null language gives [a, b, c], while a null language gives [c].
     */
    public final void showLookupResult(TranslationResult lookupResult) {
        List items = lookupResult.result;
        if (lookupResult.language != null) {
            ((ArrayList) adapter.entries).addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList list = (ArrayList) adapter.entries;
            // Clearing before addAll means a result with a null language replaces every earlier
            // row.
            list.clear();
            list.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }
}
