/*
 * Handler callback that acts only on messages whose what is 0: it passes message.obj to
 * BidiClassifier.classify and then takes the target's lock.
 */
package app.listeners;

import app.context.BidiClassifier;
import sync.LockHolder;

import android.os.Handler;
import android.os.Message;

public final class MessageDispatcher implements Handler.Callback {
    public final LockHolder target;

    public MessageDispatcher(LockHolder target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false lets the Handler fall back to its own handleMessage for other codes.
        if (message.what != 0) {
            return false;
        }
        LockHolder target = this.target;
        BidiClassifier.classify(message.obj);
        synchronized (target.lock) {
            throw null;
        }
    }
}
