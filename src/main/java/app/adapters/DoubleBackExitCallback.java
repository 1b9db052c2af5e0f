/*
 * Back-press handler for the main activity that finishes it only after two presses within the
 * holder's backExitInterval. The time of the last press is kept on the shared
 * BottomNavigationHolder.
 */
package app.adapters;

import androidx.activity.OnBackPressedCallback;

import app.ui.BottomNavigationHolder;

import util.ContextHelper;

import ltd.kran.dict.R;
import ltd.kran.dict.ui.MainActivity;

public final class DoubleBackExitCallback extends OnBackPressedCallback {

    public final BottomNavigationHolder delegate;

    public final MainActivity activity;

    public DoubleBackExitCallback(BottomNavigationHolder mainDelegate, MainActivity mainActivity) {
        super(true);
        this.delegate = mainDelegate;
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        BottomNavigationHolder mainDelegate = this.delegate;
        long currentTimeMillis = System.currentTimeMillis();
        // A second back press within the interval closes the activity.
        if (currentTimeMillis - mainDelegate.lastBackPressTime >= mainDelegate.backExitInterval) {
            mainDelegate.showShortToast(ContextHelper.getString(mainDelegate, R.string.main_exit_tip));
            // Only the first press of a pair updates the stamp. For example, with an interval of
            // 2000, presses at 0 and 1500 exit, while presses at 0 and 2500 show the tip again and
            // restart the window from 2500.
            mainDelegate.lastBackPressTime = currentTimeMillis;
            return;
        }
        this.activity.finish();
    }
}
