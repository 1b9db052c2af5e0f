package app.cancel;

public final class Cancellable {
    public boolean disposed;
    public boolean executing;
    public CancelListener listener;

    /**
     * Runs the listener at most once and outside the lock. executing makes setListener wait until
     * that call returns.
     */
    public final void cancel() {
        CancelListener cancelListener;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            this.executing = true;
            cancelListener = this.listener;
        }

        try {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } finally {
            synchronized (this) {
                this.executing = false;
                notifyAll();
            }
        }
    }

    /**
     * Blocks while a cancel callback runs and ignores interrupts while waiting. Setting the same
     * listener again does nothing. A new listener set after cancel runs at once on the caller's
     * thread; clearing it with null runs nothing.
     */
    public final void setListener(CancelListener cancelListener) {
        synchronized (this) {
            while (this.executing) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.listener == cancelListener) {
                return;
            }
            this.listener = cancelListener;
            if (!this.disposed || cancelListener == null) {
                return;
            }
        }

        cancelListener.onCancel();
    }
}
