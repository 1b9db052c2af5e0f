/*
 * Routes one result value to a splash activity, a download view model or a list screen, picking
 * the branch by kind. arg and target are fixed at construction and read again on each call; their
 * types differ by kind, so each branch casts them itself, and a mismatched pair fails with
 * ClassCastException. The two list branches share one scheme: arg marks which page this is, and
 * each call rebuilds the screen's items, refreshes the list and its empty state, then sets the
 * footer's more flag.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.binding.SplashBinding;
import app.dict.storage.Favorite;
import app.dict.storage.History;
import app.list.DataModel;
import app.model.HistoryItem;
import app.model.FavoriteItem;
import app.ui.FavoritesScreen;
import app.ui.HistoryScreen;
import app.ui.SplashScreen;
import app.viewmodel2.DownloadViewModel;
import ltd.kran.dict.Dict;
import ltd.kran.dict.ui.MainActivity;
import ltd.kran.dict.ui.SplashActivity;

/**
 * Result callback; kind picks the receiver. Kind 2 is the splash's status observer; 8 and 9 pass
 * the agreement and the language on to the splash's view model. Kinds 0 (history) and 6
 * (favourites) take one page of rows: the first page (start null) replaces the list, a later one is
 * appended, and the footer offers more only when the page was full.
 */
public final class TaskCallback implements Function1 {
    /**
     * Meaning depends on kind: the splash settings for kind 2, and the paging start for the list
     * kinds.
     */
    public final Object arg;
    /**
     * Receiver of the value: the splash activity, a download view model, or a history or
     * favourites screen.
     */
    public final Object target;
    public final int kind;

    public TaskCallback(Object arg, Object target, int kind) {
        this.arg = arg;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every kind other than 2, 8, 9 and 0 reaches default, which treats target as a favourites
        // screen.
        switch (this.kind) {
            case 2: {
                // The splash's status observer: each status shows its row; 16 hosts the ad, 32
                // leaves for the main screen.
                byte status = (Byte) p0;
                SplashScreen settings = (SplashScreen) this.arg;
                SplashActivity activity = (SplashActivity) this.target;
                // A language just chosen takes effect in a new splash, which then shows this status.
                Locale chosen = ((Dict) activity.getApplication()).contextWrapper.getResources().getConfiguration().getLocales().get(0);
                // Compares the application's configured locale with the one this activity was
                // built with; on a mismatch nothing below runs for this status.
                if (!chosen.equals(activity.getResources().getConfiguration().getLocales().get(0))) {
                    activity.recreate();
                    return Unit.INSTANCE;
                }
                SplashBinding views = (SplashBinding) settings.binding;
                // Each group is visible for exactly one status (1, 2 or 8); any other status, such
                // as 16 or 32, hides all three.
                views.firstGroup.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                views.secondGroup.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
                views.progressBar.setVisibility(status == 8 ? View.VISIBLE : View.GONE);
                // commit schedules the transaction rather than running it at once, so the ad
                // fragment appears after this callback returns.
                if (status == 16) {
                    ((FragmentManager) settings.fragmentManagerBridge.invoke()).beginTransaction()
                            .add(2131296329, new AdHostFragment()).commit();
                } else if (status == 32) {
                    // The main screen is started first, then a deferred task for the splash
                    // activity is posted on the handler so it runs after this callback returns.
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    settings.handler.post(new DeferredTask(1, activity));
                }
                return Unit.INSTANCE;
            }
            case 8:
                ((DownloadViewModel) this.target).onAgreement((Boolean) p0);
                return Unit.INSTANCE;
            case 9:
                ((DownloadViewModel) this.target).onLanguage((String) p0);
                return Unit.INSTANCE;
            case 0: {
                List list = (List) p0;
                Intrinsics.checkNotNullParameter(list, "list");
                HistoryScreen screen = (HistoryScreen) this.target;
                DataModel dataModel = screen.dataSource;
                // A null start marks the first page, so old rows are removed before the new ones
                // are added; with a start, rows are appended after those already shown.
                if (this.arg == null) {
                    dataModel.items.clear();
                }
                for (Object row : list) {
                    History history = (History) row;
                    // Each row keeps the stored record, its time in milliseconds and its keyword;
                    // 1 is passed as given.
                    dataModel.items.add(new HistoryItem(history, history.time.getTime(), 1, history.keyword));
                }
                // The whole-list refresh comes before updateEmptyState, so the empty check sees
                // the new item count.
                screen.itemAdapter.notifyDataSetChanged();
                screen.updateEmptyState();
                // A full page means more may follow: with a limit of 20, a page of 20 rows sets
                // hasMore, while a page of 13 or an empty page clears it.
                screen.listAdapter.hasMore = list.size() == screen.limit;
                // Position items.size() is one past the last data row, so this redraws the
                // trailing row with the new hasMore value.
                screen.listAdapter.notifyItemChanged(dataModel.items.size());
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) p0;
                Intrinsics.checkNotNullParameter(list, "list");
                FavoritesScreen screen = (FavoritesScreen) this.target;
                DataModel dataModel = screen.dataSource;
                // Same paging rule as the history branch; favourite rows carry the record, its
                // time in milliseconds and its keyword.
                if (this.arg == null) {
                    dataModel.items.clear();
                }
                for (Object row : list) {
                    Favorite favorite = (Favorite) row;
                    dataModel.items.add(new FavoriteItem(favorite, favorite.time.getTime(), favorite.keyword));
                }
                screen.itemAdapter.notifyDataSetChanged();
                screen.updateEmptyState();
                screen.listAdapter.hasMore = list.size() == screen.limit;
                screen.listAdapter.notifyItemChanged(dataModel.items.size());
                return Unit.INSTANCE;
            }
        }
    }
}
