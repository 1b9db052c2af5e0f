/*
 * Dialog click listener that runs one stored task on every click, whatever the button or dialog.
 */
package app.ui;

import app.adapters.DeferredTask;

import android.content.DialogInterface;

public final class RunnableDialogClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    /**
     * DeferredTask must be a Runnable for this assignment to compile.
     */
    public RunnableDialogClickListener(final DeferredTask action) {
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.action.run();
    }
}
