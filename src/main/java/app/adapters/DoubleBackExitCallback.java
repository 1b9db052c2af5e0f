package app.adapters;

import a0.d_2;

import app.ui.MainDelegate;

import ltd.kran.dict.R;
import ltd.kran.dict.ui.MainActivity;

/**
 * Back handler that is enabled from construction.
 */
public final class DoubleBackExitCallback extends androidx.activity.f_2 {

    public final MainDelegate delegate;

    public final MainActivity activity;

    public DoubleBackExitCallback(MainDelegate mainDelegate, MainActivity mainActivity) {
        super(true);
        this.delegate = mainDelegate;
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        MainDelegate mainDelegate = this.delegate;
        long currentTimeMillis = System.currentTimeMillis();
        // A second back press within the interval closes the activity.
        if (currentTimeMillis - mainDelegate.lastBackPressTime >= mainDelegate.exitInterval) {
            mainDelegate.toast(d_2.M(mainDelegate, R.string.main_exit_tip));
            mainDelegate.lastBackPressTime = currentTimeMillis;
            return;
        }
        this.activity.finish();
    }
}
