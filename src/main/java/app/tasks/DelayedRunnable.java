/*
 * Runnable that performs one deferred UI action chosen by kind, with position as its type or index
 * argument. Kind 0 reports a font failure through a Mapping's callback. Kind 1 advances an
 * AnimationHolder from its delay phase to its end phase. Kind 2 smooth-scrolls a RecyclerView. Any
 * other kind reports a font failure directly to a FontCallback target.
 */
package app.tasks;

import app.layout.LayoutManagerBase;
import app.mapping.Mapping;
import selection.AnimationHolder;
import app.fonts.FontCallback;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class DelayedRunnable implements Runnable {
    public Object target;
    public final int kind;
    public final int position;

    public DelayedRunnable(int position, int type, Object target) {
        this.kind = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Holds the AnimationHolder only weakly, so a queued runnable does not keep it alive; kind is
     * fixed at 1 and type becomes position.
     */
    public DelayedRunnable(AnimationHolder target, int type) {
        this.kind = 1;
        this.target = new WeakReference<>(target);
        this.position = type;
    }

    @Override
    public void run() {
        int i = 1;
        int type = this.position;

        switch(this.kind) {
            case 0: {
                FontCallback callback = (FontCallback) ((Mapping) this.target).fontCallback;
                if (callback != null) {
                    callback.onFontRetrievalFailed(type);
                }
                break;
            }

            case 1: {
                AnimationHolder animator = (AnimationHolder) ((WeakReference) this.target).get();
                ((WeakReference) this.target).clear();
                this.target = null;
                if (animator != null) {
                    int bit = 1 << type;
                    long startTime = animator.startTime;
                    long now = System.currentTimeMillis();
                    // If the clock is earlier than startTime, elapsed counts as Long.MAX_VALUE, so
                    // the delay is treated as finished.
                    long elapsed = now >= startTime ? now - startTime : Long.MAX_VALUE;
                    // Clears this type's bit from pendingMask: for type 1 the bit is 2, so a mask
                    // of 3 becomes 1.
                    animator.pendingMask = (bit ^ -1) & animator.pendingMask;

                    if (type != 0) {
                        if (type == 1) {
                            // Type 1 ends the animation: it passes the holder to host.Y and
                            // invalidates the host, then the holder drops its host, item and
                            // listener and resets state to 0. Other nonzero types only clear their
                            // bit.
                            animator.host.Y(animator);
                            animator.host.postInvalidateOnAnimation();
                            animator.host = null;
                            animator.item = null;
                            animator.state = 0;
                            animator.listener = null;
                        }
                    } else {
                        long delay = animator.delay;
                        // With delay 300 and elapsed 100, type 0 is rescheduled for the remaining
                        // 200. Otherwise the host is invalidated and type 1 is scheduled after
                        // duration.
                        if (elapsed < delay) {
                            animator.schedule(0, delay - elapsed);
                        } else {
                            animator.host.postInvalidateOnAnimation();
                            animator.schedule(i, animator.duration);
                        }
                    }
                }
                break;
            }

            case 2 : {
                RecyclerView view = ((com.google.android.material.datepicker.i_2) target).a0;
                // Nothing scrolls while the view's w flag is set; without a LayoutManager the
                // request is only logged.
                if (!view.w) {
                    LayoutManagerBase manager = view.n;
                    if (manager == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                    } else {
                        manager.smoothScrollToPosition(view, type);
                    }
                }

                break;
            }

            // Here target must be the FontCallback itself, not a Mapping as in kind 0, and it is
            // not null-checked.
            default: {
                FontCallback callback = (FontCallback) target;
                callback.onFontRetrievalFailed(type);
            }

        }
    }
}
