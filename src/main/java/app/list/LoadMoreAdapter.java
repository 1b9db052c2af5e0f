package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.composedadapter.ComposedAdapter;

import app.ui.adapter.TranslationAdapter;

/**
 * A paged list with its footer row: "load more" while hasMore, "no more" otherwise; a tap on the
 * footer goes to loadMoreListener.
 */
public final class LoadMoreAdapter extends ComposedAdapter {
    public final View.OnClickListener loadMoreListener;
    public boolean hasMore;
    public boolean idsDisabled;

    public LoadMoreAdapter(View.OnClickListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Call once. Each call adds another content adapter and another footer.
     */
    public final void attachAdapter(RecyclerView.Adapter adapter) {
        addAdapter(adapter);
        // Added after the content, so the footer is the last row and content positions start at 0.
        TranslationAdapter footer = new TranslationAdapter(0);
        footer.items = this;
        addAdapter(footer);
    }
}
