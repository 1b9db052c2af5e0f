package app.adapters;

import android.view.View;

import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;
import app.ui.GridListScreen;
import app.viewmodel2.SimpleViewModel;
import dict.source.TranslatorSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ltd.kran.dict.ui.letters.LettersActivity;

/**
 * Follows the alphabet unpack on the letters grid: a percent below 101 is shown in the toolbar,
 * and 101 (done, or failed) loads the letters into the grid.
 */
public final class UnpackProgressCallback extends Lambda implements Function1 {
    public final LettersActivity activity;
    public final GridListScreen screen;
    public final int kind;

    public UnpackProgressCallback(LettersActivity activity, GridListScreen screen, int kind) {
        super(1);
        this.activity = activity;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be an Integer; unboxing throws on null.
        int progress = (Integer) value;
        // Values 0 to 100 are progress. Anything from 101 up means the unpack has ended, whether
        // it succeeded or failed.
        if (progress < 101) {
            screen.toolbarBinding.actionText.setVisibility(View.VISIBLE);
            screen.toolbarBinding.actionText.setText(progress + "%");
            return Unit.INSTANCE;
        }
        // The percent text is hidden before the letters load, so no stale value stays on screen.
        screen.toolbarBinding.actionText.setVisibility(View.GONE);
        SimpleViewModel viewModel = (SimpleViewModel) activity.viewModel.getValue();
        // A null letter number loads every letter of type 1.
        AbstractSingle.subscribe(new TranslatorSource(3, null), viewModel,
                new DelegatingFunction(1, screen, GridListScreen.class, "setData", "setData(Ljava/util/List;)V", 22), 10);
        return Unit.INSTANCE;
    }
}
