/*
 * Backs a RecyclerView in one of two layouts picked by variant. Variant 0, built with three
 * callbacks, lists WordDefinitions records followed by a footer, or shows a single empty-state
 * view when there are none. It wires row clicks to ClickDispatcher and footer clicks to
 * ClickHandler. Variant 1, built with no arguments, shows a header, one row per LetterEntry in
 * items, and a tips footer showing label. getItemViewType and getItemCount must agree on these
 * slot layouts, and onCreateViewHolder and onBindViewHolder rely on the same type numbers.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import alphabet.LetterEntry;
import alphabet.SampleEntry;
import binding.ItemLetterHeaderBinding;
import binding.ItemLetterFormBinding;
import databinding.ItemLetterTipsBinding;
import databinding.RecordEmptyBinding;
import databinding.RecordFooterBinding;
import databinding.RecordItemBinding;
import app.dictionary.WordDefinitions;
import app.list.SimpleViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.list.IconViewHolder;
import app.list.SuggestionViewHolder;
import util.ContextHelper;

public final class RecordListAdapter extends RecyclerView.Adapter {

    /**
     * Set by the constructor used: 0 for the callback constructor, 1 for the no-argument one.
     */
    public final int variant;
    /**
     * In variant 0, the ArrayList of WordDefinitions rows, read when binding and by the footer
     * click.
     */
    public Object entries;
    /**
     * In variant 0, the row-click callback; in variant 1, the List of LetterEntry rows, null until
     * assigned.
     */
    public Object items;
    /**
     * In variant 0, the footer-click callback; in variant 1, the footer's String text.
     */
    public Object label;
    /**
     * In variant 0, a Supplier whose Boolean picks the empty-state message.
     */
    public Object supplier;

    /**
     * With items null the list reports zero slots until items is assigned.
     */
    public RecordListAdapter() {
        this.variant = 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (variant) {
            case 0:
                // Rows are told apart by holder class; the footer and the empty view share
                // SimpleViewHolder and are split by their binding type below.
                if (holder instanceof EntryViewHolder) {
                    Object item = ((ArrayList) entries).get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    final WordDefinitions language = (WordDefinitions) item;
                    EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
                    // Storing the entry is what lets ClickDispatcher variant 0 report this row on
                    // click.
                    entryViewHolder.entry = language;
                    RecordItemBinding rowBinding = (RecordItemBinding) entryViewHolder.binding;
                    rowBinding.titleText.setText(language.entry.word);
                    String[] definitions = language.definitions;
                    // definitions[0] is used only when there are at least two definitions. With
                    // ["a","b"], the primary text reads "[a]" and the secondary text shows
                    // preferredDefinition(). With a single definition, the secondary line is
                    // hidden and preferredDefinition() goes into the primary text.
                    String firstDefinition = definitions.length > 1 ? definitions[0] : "";
                    if (firstDefinition.length() > 0) {
                        // Visibility is set on both paths because a recycled holder may arrive
                        // with the line hidden.
                        rowBinding.secondaryText.setVisibility(View.VISIBLE);
                        rowBinding.primaryText.setText(String.format("[%s]", firstDefinition));
                        rowBinding.secondaryText.setText(language.preferredDefinition());
                        return;
                    }
                    rowBinding.secondaryText.setVisibility(View.GONE);
                    rowBinding.primaryText.setText(language.preferredDefinition());
                    return;
                }
                if (holder instanceof SimpleViewHolder && ((SimpleViewHolder) holder).binding instanceof RecordFooterBinding) {
                    ((RecordFooterBinding) ((SimpleViewHolder) holder).binding).label.setText(2131886180);
                    return;
                } else if (holder instanceof SimpleViewHolder) {
                    // The Supplier must return a non-null Boolean; a null result fails the check
                    // below.
                    Object supplied = ((Supplier) supplier).get();
                    Intrinsics.checkNotNullExpressionValue(supplied, "get(...)");
                    boolean inputEmpty = (Boolean) supplied;
                    ((RecordEmptyBinding) ((SimpleViewHolder) holder).binding).message.setText(inputEmpty ? 2131886168 : 2131886258);
                    return;
                } else {
                    return;
                }
            default:
                if (holder instanceof SuggestionViewHolder) {
                    SuggestionViewHolder feedItemHolder = (SuggestionViewHolder) holder;
                    // Position 0 is the header, so item position sits at index position - 1; with 3 items
                    // positions 1 to 3 map to indices 0 to 2.
                    LetterEntry feedItem = (LetterEntry) ((List) items).get(position - 1);
                    feedItemHolder.entry = feedItem;
                    ItemLetterFormBinding suggestionBinding = (ItemLetterFormBinding) feedItemHolder.binding;
                    suggestionBinding.alphabet.setText(feedItem.name);
                    TextView typeView = suggestionBinding.typeText;
                    // Types 1 to 8 each have their own label; any other type clears the text so a
                    // recycled row keeps no old label.
                    switch (feedItem.type) {
                        case 1 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886124));
                        case 2 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886125));
                        case 3 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886126));
                        case 4 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886127));
                        case 5 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886128));
                        case 6 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886129));
                        case 7 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886130));
                        case 8 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886131));
                        default -> typeView.setText(null);
                    }
                    List list = feedItem.samples;
                    TextView secondaryView = suggestionBinding.secondaryText;
                    TextView primaryView = suggestionBinding.primaryText;
                    // Both texts are cleared when there are no samples, for the same recycling
                    // reason; otherwise only the first sample is shown.
                    if (list == null || list.isEmpty()) {
                        primaryView.setText(null);
                        secondaryView.setText(null);
                        return;
                    }
                    SampleEntry snippet = (SampleEntry) list.get(0);
                    primaryView.setText(snippet.text);
                    secondaryView.setText(snippet.zhCn);
                    return;
                } else if (holder instanceof IconViewHolder) {
                    IconViewHolder feedHeaderHolder = (IconViewHolder) holder;
                    LetterEntry headerItem = null;
                    // The header shows the first item of type 1; if none exists headerItem stays
                    // null and the title is cleared.
                    for (LetterEntry candidate : (List<LetterEntry>) items) {
                        if (candidate.type == 1) {
                            headerItem = candidate;
                            break;
                        }
                    }
                    feedHeaderHolder.entry = headerItem;
                    ((ItemLetterHeaderBinding) feedHeaderHolder.binding).titleText.setText(headerItem == null ? null : headerItem.name);
                    return;
                } else if (holder instanceof SimpleViewHolder) {
                    // The footer shows label, which stays null, and so empty on screen, until it
                    // is set.
                    String footerLabel = (String) label;
                    ((ItemLetterTipsBinding) ((SimpleViewHolder) holder).binding).text.setText(footerLabel);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // View type 0 is a record row: each required child is looked up in turn, and
                // missingId tracks which lookup failed so the error names it.
                if (viewType == 0) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
                    View view = inflater.inflate(2131492937, parent, false);
                    int missingId = 2131296869;
                    AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296869);
                    if (titleView != null) {
                        missingId = 2131296870;
                        AppCompatTextView primaryView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296870);
                        if (primaryView != null) {
                            missingId = 2131296871;
                            AppCompatTextView secondaryView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296871);
                            if (secondaryView != null) {
                                EntryViewHolder entryViewHolder = new EntryViewHolder(new RecordItemBinding((CardView) view, titleView, primaryView, secondaryView));
                                // The listener captures both the adapter and the holder so the
                                // click reads the holder's current entry.
                                entryViewHolder.getItemView().setOnClickListener(new ClickDispatcher(this, entryViewHolder, 0));
                                return entryViewHolder;
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                if (viewType == 1) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
                    View view = inflater.inflate(2131492934, parent, false);
                    AppCompatTextView footerLabelView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296778);
                    if (footerLabelView != null) {
                        SimpleViewHolder footerHolder = new SimpleViewHolder(new RecordFooterBinding((ConstraintLayout) view, footerLabelView));
                        // Footer clicks go through ClickHandler variant 0, which passes the last
                        // entry to the footer callback.
                        footerHolder.getItemView().setOnClickListener(new ClickHandler(0, this));
                        return footerHolder;
                    }
                    String resourceName = view.getResources().getResourceName(2131296778);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Any other view type, which getItemViewType returns as 2, is the empty state; it
                // gets no click listener.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
                View emptyView = inflater.inflate(2131492936, parent, false);
                int emptyMissingId = 2131296532;
                // The image child must be present but is not kept; only the message view goes into
                // the binding.
                if (((AppCompatImageView) ViewBindings.findChildViewById(emptyView, 2131296532)) != null) {
                    emptyMissingId = 2131296803;
                    AppCompatTextView emptyMessage = (AppCompatTextView) ViewBindings.findChildViewById(emptyView, 2131296803);
                    if (emptyMessage != null) {
                        return new SimpleViewHolder(new RecordEmptyBinding((ConstraintLayout) emptyView, emptyMessage));
                    }
                }
                String emptyResourceName = emptyView.getResources().getResourceName(emptyMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(emptyResourceName));
            default:
                // The header and letter-row holders are built from the adapter and the parent,
                // which must be a RecyclerView.
                if (viewType == 0) {
                    return new IconViewHolder(this, (RecyclerView) parent);
                }
                if (viewType == 1) {
                    return new SuggestionViewHolder(this, (RecyclerView) parent);
                }
                View footerView = LayoutInflater.from(parent.getContext()).inflate(2131492930, parent, false);
                int footerMissingId = 2131296829;
                ltd.kran.dict.ui.widget.TextView footerText = (ltd.kran.dict.ui.widget.TextView) ViewBindings.findChildViewById(footerView, 2131296829);
                if (footerText != null) {
                    footerMissingId = 2131296830;
                    // The second text view is required but is not stored in the binding.
                    if (((ltd.kran.dict.ui.widget.TextView) ViewBindings.findChildViewById(footerView, 2131296830)) != null) {
                        return new SimpleViewHolder(new ItemLetterTipsBinding((ConstraintLayout) footerView, footerText));
                    }
                }
                String footerResourceName = footerView.getResources().getResourceName(footerMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(footerResourceName));
        }
    }

    @Override
    public final int getItemCount() {
        switch (variant) {
            case 0:
                // One slot past the entries: 3 records give a count of 4, the last being the
                // footer; no records give 1, the empty view.
                return ((ArrayList) entries).size() + 1;
            default:
                List letters = (List) items;
                // Header plus rows plus footer: 3 letters give 5 slots; a null list gives none, so
                // nothing else reads items then.
                return letters == null ? 0 : letters.size() + 2;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (variant) {
            case 0:
                ArrayList entryList = (ArrayList) entries;
                // An empty list maps its single slot to the empty view, so the footer never
                // appears without records.
                if (entryList.isEmpty()) {
                    return 2;
                }
                return position == entryList.size() ? 1 : 0;
            default:
                if (position == 0) {
                    return 0;
                }
                // Past the header, positions up to items.size() are rows and the next one is the
                // footer, for example position 4 for 3 items.
                return position <= ((List) items).size() ? 1 : 2;
        }
    }

    public RecordListAdapter(Function1 recordClick, Function1 footerClick, ValueSupplier emptyCheck) {
        this.variant = 0;
        // The callbacks go into untyped fields, which ClickDispatcher and ClickHandler cast back
        // to Function1 on click.
        this.items = recordClick;
        this.label = footerClick;
        this.supplier = emptyCheck;
        // entries starts empty, so until rows are added the list shows only the empty view.
        this.entries = new ArrayList();
    }
}
