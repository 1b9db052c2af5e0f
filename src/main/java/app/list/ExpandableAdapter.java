/*
 * Feeds a two-level list in which each group is a Pair: first is a FolderItem, second is the list
 * of ArticleItem children. The groups are read from groups.target on every call rather than
 * copied. Group rows show the folder's name and date and drive an expand indicator; child rows
 * show an article's title and content.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.List;

import app.animation.ActionAdapter;
import app.model.Article;
import app.model.ArticleItem;
import app.model.Folder;
import app.model.FolderItem;
import app.ui.holder.ExpandableItemHolder;
import app.ui.holder.TwoTextHolder;

/**
 * The version notes: a group per version (name, date) whose children are its changes (title,
 * text). The groups are the pairs in the holder's list (ActionAdapter kind 17).
 */
public final class ExpandableAdapter extends AbstractExpandableItemAdapter<ExpandableItemHolder, TwoTextHolder> {
    public final ActionAdapter groups;

    public ExpandableAdapter(ActionAdapter groups) {
        this.groups = groups;
        // Stable ids let the expandable library track groups and children through getGroupId and
        // getChildId across data changes, so those ids must be unique for it to work.
        setHasStableIds(true);
    }

    /**
     * Reads the list afresh on every call, so changes to groups.target show on the next bind; a
     * position outside the list throws from List.get.
     */
    public final Pair group(int groupPosition) {
        return (Pair) ((List) groups.target).get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return ((List) groups.target).size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of the pair's second list; an empty list gives a group that
        // expands to nothing.
        return ((List) group(groupPosition).second).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return ((FolderItem) group(groupPosition).first).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((ArticleItem) ((List) group(groupPosition).second).get(childPosition)).getId();
    }

    @Override
    public ExpandableItemHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ExpandableItemHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public TwoTextHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new TwoTextHolder(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableItemHolder holder, int groupPosition, int viewType) {
        Folder folder = ((FolderItem) group(groupPosition).first).folder;
        holder.binding.text2.setText(folder.name);
        holder.binding.text3.setText(folder.date);
        // The indicator is only touched when the library marks the state as updated;
        // hasExpandedStateChanged is passed on so the indicator can tell a real open or close from
        // a plain rebind.
        ExpandableItemState state = holder.getExpandState();
        if (state.isUpdated()) {
            holder.binding.indicator.setExpandedState(state.isExpanded(), state.hasExpandedStateChanged());
        }
    }

    @Override
    public void onBindChildViewHolder(TwoTextHolder holder, int groupPosition, int childPosition, int viewType) {
        // Each child is cast to ArticleItem, so a child of any other type throws
        // ClassCastException here.
        Article article = ((ArticleItem) ((List) group(groupPosition).second).get(childPosition)).article;
        // The row binding keeps text1 in fourth and text2 in third.
        ((AppCompatTextView) holder.binding.fourth).setText(article.title);
        ((AppCompatTextView) holder.binding.third).setText(article.content);
    }

    /**
     * Every group may be expanded or collapsed, wherever the touch at x and y lands in the row.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ExpandableItemHolder holder, int groupPosition, int x, int y, boolean expand) {
        return true;
    }
}
