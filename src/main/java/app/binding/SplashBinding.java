/*
 * Holds the splash screen's views, all final and set by the constructor; the splash status
 * observer switches the two groups and the progress bar on and off.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.daimajia.numberprogressbar.NumberProgressBar;

import app.animation.ActionAdapter;
import app.ui.listener.ItemViewProvider;

/**
 * View binding of the splash layout (0x7f0c001f): the language row (first group), the agreement
 * row (second group, with the agreement text), the unzip progress bar and the ad frame.
 */
public final class SplashBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final AppCompatButton firstOption;
    public final FrameLayout adContainer;
    /**
     * Shown only for status 1; the splash status observer hides it for every other status.
     */
    public final Group firstGroup;
    public final ActionAdapter includedText;
    public final AppCompatButton secondOption;
    /**
     * Shown only for status 2 and hidden for all others.
     */
    public final Group secondGroup;
    public final AppCompatTextView firstOptionLabel;
    public final AppCompatTextView secondOptionLabel;
    /**
     * Shown only for status 8; statuses such as 16 and 32 hide it along with both groups.
     */
    public final NumberProgressBar progressBar;
    public final AppCompatTextView agreementText;

    public SplashBinding(ConstraintLayout root, AppCompatButton firstOption, FrameLayout adContainer,
            Group firstGroup, ActionAdapter includedText, AppCompatButton secondOption, Group secondGroup,
            AppCompatTextView firstOptionLabel, AppCompatTextView secondOptionLabel, NumberProgressBar progressBar,
            AppCompatTextView agreementText) {
        this.root = root;
        this.firstOption = firstOption;
        this.adContainer = adContainer;
        this.firstGroup = firstGroup;
        this.includedText = includedText;
        this.secondOption = secondOption;
        this.secondGroup = secondGroup;
        this.firstOptionLabel = firstOptionLabel;
        this.secondOptionLabel = secondOptionLabel;
        this.progressBar = progressBar;
        this.agreementText = agreementText;
    }

    /**
     * Returns the constraint root, the layout that holds the other views of the splash.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
