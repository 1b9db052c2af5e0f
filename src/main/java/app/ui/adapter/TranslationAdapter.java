/*
 * Drives a RecyclerView in one of three modes fixed at construction. Mode 2 shows one card per
 * WordDefinitions entry in an ArrayList. Mode 0 shows a single text row and mode 1 shows nothing;
 * both read their click listener, more flag and id policy from a LoadMoreAdapter. Every override
 * switches on mode, so the object stored in items must match the mode before the RecyclerView
 * first asks for the count. Mode 0 rows are bound by the payload overload, and mode 2 rows reach
 * the two-argument overload through the superclass.
 */
package app.ui.adapter;

import ltd.kran.dict.R;
import app.databinding.TranslationItemBinding;
import app.databinding.TextItemBinding;
import app.dictionary.WordDefinitions;
import app.ui.TranslationViewHolder;
import app.list.LoadMoreAdapter;
import viewbase.BaseItemHolder;
import app.ui.holder.SingleTextHolder;
import app.ui.listener.ItemViewProvider;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode 2 lists the languages held in {@link #items}; modes 0 and 1 show a single
 * text item backed by a {@link LoadMoreAdapter}.
 */
public final class TranslationAdapter extends RecyclerView.Adapter {

    /**
     * In modes 0 and 1 this holds a LoadMoreAdapter, and in mode 2 an ArrayList of WordDefinitions.
     * The int constructor leaves it null, so it must be assigned before a mode 0 or 1 adapter is
     * used.
     */
    public Object items;
    /**
     * Chooses the branch in each override: modes 0 and 1 share the view type and id rules but
     * differ in row count (1 against 0) and binding, and any other value behaves like mode 2.
     */
    public final int mode;

    /**
     * Starts in list mode with an empty list, so getItemCount returns 0 until entries are added to
     * items.
     */
    public TranslationAdapter() {
        this.mode = 2;
        items = new ArrayList<>();
    }

    public TranslationAdapter(int mode) {
        super();
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Modes 0 and 1 cast parent to RecyclerView to build a SingleTextHolder; any mode other
        // than 0 or 1 takes the default branch.
        switch (this.mode) {
            case 0: {
                LoadMoreAdapter presenter = (LoadMoreAdapter) items;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                BaseItemHolder holder = new SingleTextHolder(inflater, (RecyclerView) parent);
                // Only mode 0 rows get a click listener, read from the LoadMoreAdapter that items
                // must already hold.
                holder.getItemView().setOnClickListener(presenter.loadMoreListener);
                return holder;
            }
            case 1: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                return new SingleTextHolder(inflater, (RecyclerView) parent);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");

                // The default branch binds inline. id tracks the child being checked so the
                // exception names the missing one.
                View rootView = inflater.inflate(2131492933, parent, false);

                int id = R.id.lang_code;
                AppCompatTextView childLangCode = ViewBindings.findChildViewById(rootView,
                        R.id.lang_code);
                if (childLangCode != null) {
                    id = R.id.native_name;
                    AppCompatTextView childNativeName = ViewBindings.findChildViewById(rootView,
                            R.id.native_name);
                    if (childNativeName != null) {
                        id = R.id.show_name;
                        AppCompatTextView childShowName = ViewBindings.findChildViewById(rootView,
                                R.id.show_name);
                        if (childShowName != null) {
                            // The inflated root must be a CardView for this cast, and the three
                            // children go to the binding in the order lang_code, native_name,
                            // show_name.
                            return new TranslationViewHolder(new TranslationItemBinding
                                    ((CardView) rootView, childLangCode, childNativeName,
                                            childShowName));
                        }
                    }
                }

                String message = "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id));
                throw new NullPointerException(message);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds through the payload overload, which returns in modes 0 and 1 without
        // calling this method, so these throws only fire on direct calls.
        switch (this.mode) {
            case 0:
                throw new IllegalStateException();
            case 1:
                throw new IllegalStateException();
            default:
                String code;
                WordDefinitions language;
                BaseItemHolder viewHolder = (TranslationViewHolder) holder;
                ArrayList languages = (ArrayList) this.items;
                // The Kotlin check throws a NullPointerException if the list holds null at this
                // position.
                Object item = languages.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                language = (WordDefinitions) item;
                TranslationItemBinding binding = (TranslationItemBinding) viewHolder.binding;
                binding.nameText.setText(language.entry.word);

                String[] parts = language.definitions;
                // The first definition becomes a code only when there are at least two: {"n", "a
                // word"} gives code "n", shown as "[n]" with preferredDefinition() in extraText,
                // while a single definition gives "" and hides extraText.
                if (parts.length > 1)
                    code = parts[0];
                else code = "";

                boolean hasCode = code.length() > 0;
                TextView codeText = binding.codeText;
                AppCompatTextView extraText = binding.extraText;
                if (!hasCode) {
                    extraText.setVisibility(View.GONE);
                    codeText.setText(language.preferredDefinition());
                } else {
                    extraText.setVisibility(View.VISIBLE);
                    codeText.setText(String.format("[%s]", code));
                    extraText.setText(language.preferredDefinition());
                }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        switch (this.mode) {
            case 0: {
                LoadMoreAdapter presenter = (LoadMoreAdapter) items;
                if (holder instanceof SingleTextHolder) {
                    BaseItemHolder itemHolder = (SingleTextHolder) holder;
                    // The text resource follows presenter.hasMore. Holders other than
                    // SingleTextHolder are left unchanged.
                    boolean expanded = presenter.hasMore;
                    ItemViewProvider binding = itemHolder.binding;
                    TextView textView;
                    int textRes;
                    // A true hasMore picks the first string resource and false picks the second;
                    // both go to the same text view.
                    if (expanded) {
                        textView = ((TextItemBinding) binding).text;
                        textRes = 2131886180;
                    } else {
                        textView = ((TextItemBinding) binding).text;
                        textRes = 2131886182;
                    }
                    textView.setText(textRes);
                }
                // Returning without calling super keeps the two-argument overload from running in
                // mode 0.
                return;
            }
            case 1:
                return;
            default:
                // The superclass version forwards to the two-argument onBindViewHolder, which
                // binds the mode 2 card.
                super.onBindViewHolder(holder, position, payloads);
        }

    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                // The superclass also returns 0, so every mode uses one view type.
                return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // With idsDisabled false, the single mode 0 row gets id 0, its position; with it
                // true, the row gets NO_ID.
                return (((LoadMoreAdapter) items).idsDisabled ? RecyclerView.NO_ID : position);
            case 1:
                return (((LoadMoreAdapter) items).idsDisabled ? RecyclerView.NO_ID : position);
            default:
                // The superclass returns NO_ID, so list rows have no stable ids.
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemCount() {
        // Mode 0 always reports one row, mode 1 none, and every other mode reports the list size.
        switch (this.mode) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                return ((ArrayList) items).size();
        }
    }
}
