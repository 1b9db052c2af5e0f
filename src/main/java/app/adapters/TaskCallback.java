package app.adapters;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.dict.storage.Favorite;
import app.dict.storage.History;
import app.list.DataModel;
import app.model.HistoryItem;
import app.model.LabeledItem;
import app.ui.LottieLoadingScreen;
import app.ui.LottieStatusScreen;

/**
 * Result callback; kind picks the receiver. Kinds 0 (history) and 6 (favourites) take one page of
 * rows: the first page (start null) replaces the list, a later one is appended, and the footer
 * offers more only when the page was full.
 */
public final class TaskCallback implements Function1 {
    public final Object arg;
    public final Object target;
    public final int kind;

    public TaskCallback(Object arg, Object target, int kind) {
        this.arg = arg;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                List list = (List) p0;
                Intrinsics.checkNotNullParameter(list, "list");
                LottieStatusScreen screen = (LottieStatusScreen) this.target;
                DataModel dataModel = screen.dataSource;
                if ((Date) this.arg == null) {
                    dataModel.items.clear();
                }
                for (Object row : list) {
                    History history = (History) row;
                    dataModel.items.add(new HistoryItem(history, history.time.getTime(), 1, history.keyword));
                }
                screen.itemAdapter.notifyDataSetChanged();
                screen.updateEmptyState();
                screen.listAdapter.enabled = list.size() == screen.limit;
                screen.listAdapter.notifyItemChanged(dataModel.items.size());
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) p0;
                Intrinsics.checkNotNullParameter(list, "list");
                LottieLoadingScreen screen = (LottieLoadingScreen) this.target;
                DataModel dataModel = screen.dataSource;
                if ((Date) this.arg == null) {
                    dataModel.items.clear();
                }
                for (Object row : list) {
                    Favorite favorite = (Favorite) row;
                    dataModel.items.add(new LabeledItem(favorite, favorite.time.getTime(), favorite.keyword));
                }
                screen.itemAdapter.notifyDataSetChanged();
                screen.updateEmptyState();
                screen.listAdapter.enabled = list.size() == screen.limit;
                screen.listAdapter.notifyItemChanged(dataModel.items.size());
                return Unit.INSTANCE;
            }
        }
    }
}
