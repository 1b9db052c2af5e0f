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
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import alphabet.LetterEntry;
import alphabet.SampleEntry;
import binding.IconBinding;
import binding.SuggestionBinding;
import databinding.FeedFooterBinding;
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

/**
 * Adapter with two layouts chosen by constructor: variant 0 lists records, variant 1 shows a feed;
 * fields are reused with different types per variant.
 */
public final class RecordListAdapter extends RecyclerView.Adapter {

    public final int variant;
    public Object entries;
    public Object items;
    public Object label;
    public Object supplier;

    /**
     * Feed variant; items, label and both consumers must be set before the list is shown, as they
     * are cast without null checks in binding.
     */
    public RecordListAdapter() {
        this.variant = 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder d0, final int i) {
        switch (variant) {
            case 0:
                if (d0 instanceof EntryViewHolder) {
                    Object obj = ((ArrayList) entries).get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    final WordDefinitions language = (WordDefinitions) obj;
                    EntryViewHolder entryViewHolder = (EntryViewHolder) d0;
                    entryViewHolder.entry = language;
                    RecordItemBinding u = (RecordItemBinding) entryViewHolder.binding;
                    u.titleText.setText(language.entry.word);
                    String[] strArr = language.definitions;
                    // Only entries with more than one variant show the first one bracketed; with
                    // one or zero variants it stays empty and the secondary line is hidden.
                    String str = strArr.length > 1 ? strArr[0] : "";
                    if (str.length() > 0) {
                        u.secondaryText.setVisibility(0);
                        // For a variant "abc" the primary text reads "[abc]" and the summary moves
                        // to the secondary line.
                        u.primaryText.setText(String.format("[%s]", Arrays.copyOf(new Object[]{str}, 1)));
                        u.secondaryText.setText(language.preferredDefinition());
                        return;
                    }
                    u.secondaryText.setVisibility(8);
                    u.primaryText.setText(language.preferredDefinition());
                    return;
                }
                if (d0 instanceof SimpleViewHolder && ((SimpleViewHolder) d0).binding instanceof RecordFooterBinding) {
                    ((RecordFooterBinding) ((SimpleViewHolder) d0).binding).label.setText(2131886180);
                    return;
                } else if (d0 instanceof SimpleViewHolder) {
                    // The empty row asks the supplier which of two messages fits, such as whether
                    // the input field is empty.
                    Object obj2 = ((Supplier) supplier).get();
                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                    boolean booleanValue = (Boolean) obj2;
                    ((RecordEmptyBinding) ((SimpleViewHolder) d0).binding).message.setText(booleanValue ? 2131886168 : 2131886258);
                    return;
                } else {
                    return;
                }
            default:
                if (d0 instanceof SuggestionViewHolder) {
                    SuggestionViewHolder feedItemHolder = (SuggestionViewHolder) d0;
                    // Position 0 is the header, so item i sits at index i - 1; with 3 items
                    // positions 1 to 3 map to indices 0 to 2.
                    LetterEntry feedItem = (LetterEntry) ((List) items).get(i - 1);
                    feedItemHolder.entry = feedItem;
                    SuggestionBinding u2 = (SuggestionBinding) feedItemHolder.binding;
                    u2.alphabet.setText(feedItem.name);
                    TextView typeView = u2.typeText;
                    switch (feedItem.type) {
                        case 1 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886124));
                        case 2 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886125));
                        case 3 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886126));
                        case 4 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886127));
                        case 5 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886128));
                        case 6 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886129));
                        case 7 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886130));
                        case 8 -> typeView.setText(ContextHelper.getString(feedItemHolder, 2131886131));
                        // Types outside 1 to 8 clear the label, so a recycled row never shows a
                        // stale type.
                        default -> typeView.setText((CharSequence) null);
                    }
                    List list = feedItem.samples;
                    TextView textView = u2.secondaryText;
                    TextView textView2 = u2.primaryText;
                    // With no snippets both lines are cleared for the same recycling reason.
                    if (list == null || list.isEmpty()) {
                        textView2.setText((CharSequence) null);
                        textView.setText((CharSequence) null);
                        return;
                    }
                    SampleEntry snippet = (SampleEntry) list.get(0);
                    textView2.setText(snippet.text);
                    textView.setText(snippet.zhCn);
                    return;
                } else if (d0 instanceof IconViewHolder) {
                    IconViewHolder feedHeaderHolder = (IconViewHolder) d0;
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
                    ((IconBinding) feedHeaderHolder.binding).titleText.setText(headerItem == null ? null : headerItem.name);
                    return;
                } else if (d0 instanceof SimpleViewHolder) {
                    String str2 = (String) label;
                    ((FeedFooterBinding) ((SimpleViewHolder) d0).binding).text.setText(str2);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // View type 0 is a record row, 1 the footer, anything else the empty state.
                if (i == 0) {
                    LayoutInflater layoutInflaterFrom = LayoutInflater.from(recyclerView.getContext());
                    Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
                    View viewInflate = layoutInflaterFrom.inflate(2131492937, recyclerView, false);
                    int i2 = 2131296869;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, 2131296869);
                    if (appCompatTextView != null) {
                        i2 = 2131296870;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, 2131296870);
                        if (appCompatTextView2 != null) {
                            i2 = 2131296871;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, 2131296871);
                            if (appCompatTextView3 != null) {
                                EntryViewHolder entryViewHolder = new EntryViewHolder(new RecordItemBinding((CardView) viewInflate, appCompatTextView, appCompatTextView2, appCompatTextView3));
                                // Clicks on a row report its bound record through the dispatcher.
                                entryViewHolder.getItemView().setOnClickListener(new ClickDispatcher(this, entryViewHolder, 0));
                                return entryViewHolder;
                            }
                        }
                    }
                    String resourceName = viewInflate.getResources().getResourceName(i2);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                if (i == 1) {
                    LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(recyclerView.getContext());
                    Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom2, "from(...)");
                    View viewInflate2 = layoutInflaterFrom2.inflate(2131492934, recyclerView, false);
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate2, 2131296778);
                    if (appCompatTextView4 != null) {
                        SimpleViewHolder footerHolder = new SimpleViewHolder(new RecordFooterBinding((ConstraintLayout) viewInflate2, appCompatTextView4));
                        // The footer click hands the last entry on; it exists only when entries is
                        // non-empty.
                        footerHolder.getItemView().setOnClickListener(new ClickHandler(0, this));
                        return footerHolder;
                    }
                    String resourceName2 = viewInflate2.getResources().getResourceName(2131296778);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
                LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(recyclerView.getContext());
                Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom3, "from(...)");
                View viewInflate3 = layoutInflaterFrom3.inflate(2131492936, recyclerView, false);
                int i3 = 2131296532;
                // The image must be present but is not kept in the binding.
                if (((AppCompatImageView) ViewBindings.findChildViewById(viewInflate3, 2131296532)) != null) {
                    i3 = 2131296803;
                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate3, 2131296803);
                    if (appCompatTextView5 != null) {
                        return new SimpleViewHolder(new RecordEmptyBinding((ConstraintLayout) viewInflate3, appCompatTextView5));
                    }
                }
                String resourceName3 = viewInflate3.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            default:
                // Feed types: 0 header, 1 item, anything else footer.
                if (i == 0) {
                    return new IconViewHolder(this, (RecyclerView) recyclerView);
                }
                if (i == 1) {
                    return new SuggestionViewHolder(this, (RecyclerView) recyclerView);
                }
                View viewInflate4 = LayoutInflater.from(recyclerView.getContext()).inflate(2131492930, recyclerView, false);
                int i4 = 2131296829;
                ltd.kran.dict.ui.widget.TextView textView = (ltd.kran.dict.ui.widget.TextView) ViewBindings.findChildViewById(viewInflate4, 2131296829);
                if (textView != null) {
                    i4 = 2131296830;
                    // The second text view is only checked for presence.
                    if (((ltd.kran.dict.ui.widget.TextView) ViewBindings.findChildViewById(viewInflate4, 2131296830)) != null) {
                        return new SimpleViewHolder(new FeedFooterBinding((ConstraintLayout) viewInflate4, textView));
                    }
                }
                String resourceName4 = viewInflate4.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
    }

    @Override
    public final int getItemCount() {
        switch (variant) {
            case 0:
                // One extra row for the footer, or for the empty state when there are no entries.
                return ((ArrayList) entries).size() + 1;
            default:
                List d = (List) items;
                // With null items nothing is shown; otherwise header and footer add two, so 3
                // items give 5 rows.
                return d == null ? 0 : d.size() + 2;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (variant) {
            case 0:
                ArrayList arrayList = (ArrayList) entries;
                // An empty list has a single row, the empty state.
                if (arrayList.isEmpty()) {
                    return 2;
                }
                // The row just past the last entry is the footer; with 4 entries position 4 is
                // footer.
                return i == arrayList.size() ? 1 : 0;
            default:
                if (i == 0) {
                    return 0;
                }
                // With 3 items positions 1 to 3 are items and 4 is the footer.
                return i <= ((List) items).size() ? 1 : 2;
        }
    }

    /**
     * Record variant: items holds the row click mapper, label the footer click mapper, supplier
     * the empty check.
     */
    public RecordListAdapter(Function1 recordClick, Function1 footerClick, ValueSupplier emptyCheck) {
        this.variant = 0;
        this.items = recordClick;
        this.label = footerClick;
        this.supplier = emptyCheck;
        this.entries = new ArrayList();
    }
}
