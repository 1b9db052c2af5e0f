/*
 * Routes one list callback to a Favourites screen, a Home screen or a GridScreen, with kind
 * choosing the branch and the stored receiver being that screen. invoke casts its argument to what
 * the branch expects: a Favorite, a TranslationResult, a HistoryItem or a List. Click branches
 * start LookupActivity or DictionaryActivity with intent extras. Delete branches pass the row to
 * an ArabicShaper task that runs in the screen's view-model scope. The remaining branch gives the
 * list to setData, and every branch returns Unit.INSTANCE.
 */
package favoritemodel;

import android.content.Intent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.dict.storage.Favorite;
import app.dict.storage.History;
import app.dict.storage.Translator;
import app.model.HistoryItem;
import app.model.TranslationItem;
import app.model.TranslationResult;
import app.rx.AbstractSingle;
import app.ui.GridScreen;
import dict.translate.ArabicShaper;
import homemodel.HomeViewModel;
import ltd.kran.dict.ui.DictionaryActivity;
import ltd.kran.dict.ui.LookupActivity;
import ltd.kran.dict.ui.main.favorite.FavoriteFragment;
import ltd.kran.dict.ui.main.home.HomeFragment;

/**
 * Bound reference to a method of the Favourites or Home screen; kind picks the method:
 * 0 onFavoriteItemClick, 1 onFavoriteDeleteClick, 2 onHistoryItemClick, 3 onHistoryDeleteClick,
 * 4 GridScreen.setData.
 */
public final class BoundFunction extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    /**
     * The last argument to the superclass is always 0; kind is kept separately and is only read by
     * the switch in invoke.
     */
    public BoundFunction(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        super(arity, receiver, owner, name, signature, 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument fails here, before any cast, whatever the kind.
        Intrinsics.checkNotNullParameter(p0, "p0");
        switch (this.kind) {
            case 0: {
                Favorite favorite = (Favorite) p0;
                FavoriteFragment fragment = (FavoriteFragment) this.receiver;
                Intent intent = new Intent(fragment.requireContext(), LookupActivity.class);
                // The keyword and both language identities go under "Keyword", "SL" and "TL", the
                // same keys the history branch below uses, so LookupActivity gets both kinds of
                // row the same way.
                intent.putExtra("Keyword", favorite.keyword);
                intent.putExtra("SL", favorite.sIdentity);
                intent.putExtra("TL", favorite.tIdentity);
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                FavoriteFragment fragment = (FavoriteFragment) this.receiver;
                // Removes the row from the favorite table; the list drops it at once.
                AbstractSingle.subscribe(new ArabicShaper((Favorite) p0), (FavoriteViewModel) fragment.viewModel.getValue(), null, 14);
                return Unit.INSTANCE;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) this.receiver;
                TranslationResult item = (TranslationResult) p0;
                // A Home row is either a history entry, which opens its lookup, or a translator
                // card, which opens that translator's dictionary by identity; any other
                // TranslationResult type is passed over and nothing starts.
                if (item instanceof HistoryItem) {
                    History history = (History) item.getValue();
                    Intent intent = new Intent(fragment.requireContext(), LookupActivity.class);
                    intent.putExtra("Keyword", history.keyword);
                    intent.putExtra("SL", history.sIdentity);
                    intent.putExtra("TL", history.tIdentity);
                    fragment.startActivity(intent);
                } else if (item instanceof TranslationItem) {
                    Intent intent = new Intent(fragment.requireContext(), DictionaryActivity.class);
                    intent.putExtra("IdentityName", ((Translator) item.getValue()).identity);
                    fragment.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) this.receiver;
                // Removes the row from the history table; the list drops it at once.
                AbstractSingle.subscribe(new ArabicShaper((History) ((HistoryItem) p0).getValue()), (HomeViewModel) fragment.viewModel.getValue(), null, 14);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 to 3 ends up here, so for those kinds the receiver must be a
            // GridScreen and the argument a List.
            default:
                ((GridScreen) this.receiver).setData((List) p0);
                return Unit.INSTANCE;
        }
    }
}
