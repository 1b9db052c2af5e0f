package app.adapters;

import a0.A_2;
import a0.C;
import a0.E_2;
import a0.y_2;

import app.sound.SoundPlayer;
import app.ui.WordInputDelegate;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.Dict;
import ltd.kran.dict.ui.SplashActivity;
import ltd.kran.dict.ui.letters.LettersActivity;
import ltd.kran.dict.ui.main.study.StudyFragment;

/**
 * Runnable whose kind picks the action and the required type of target; kinds above 7 show target
 * as a toast string.
 */
public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * The no-argument form is fixed to the toast branch with a preset message.
     */
    public DeferredTask() {
        this.kind = 8;
        this.target = "\u8bf7\u6c42 AppInfo \u5931\u8d25";
    }

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WordInputDelegate) this.target).update();
                return;
            case 1:
                ((SplashActivity) this.target).finish();
                return;
            case 2:
                Object activity = ((AdHostFragment) this.target).E();
                // Only hosts implementing SplashHost receive the event; any other activity is
                // silently ignored.
                if (activity instanceof SplashHost) {
                    ((SplashActivity) (SplashHost) activity).getController().events.emit((byte) 32);
                    return;
                }
                return;
            case 3:
                m0.h_2.b((InputStream) this.target);
                return;
            case 4:
                y_2 drawable = (y_2) this.target;
                Semaphore semaphore = drawable.J;
                i0.c_2 compositionLayer = drawable.p;
                if (compositionLayer != null) {
                    // The semaphore guards the composition layer update; release runs in finally,
                    // so an interrupt still frees the permit.
                    try {
                        semaphore.acquire();
                        compositionLayer.s(drawable.c.a());
                    } catch (InterruptedException unused) {
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 5:
                E_2 task = (E_2) this.target;
                C result = task.d;
                if (result != null) {
                    Object value = result.a;
                    if (value != null) {
                        synchronized (task) {
                            // Listeners are copied before iterating so a listener can add or
                            // remove listeners without a concurrent modification.
                            Iterator it = new ArrayList(task.a).iterator();
                            while (it.hasNext()) {
                                ((A_2) it.next()).a(value);
                            }
                        }
                    } else {
                        Throwable th = result.b;
                        synchronized (task) {
                            ArrayList arrayList = new ArrayList(task.b);
                            // With no failure listeners the error is logged rather than dropped.
                            if (arrayList.isEmpty()) {
                                m0.b.c("Lottie encountered an error but no failure listener was added:", th);
                            } else {
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    ((A_2) it2.next()).a(th);
                                }
                            }
                        }
                    }
                }
                return;
            case 6:
                SoundPlayer soundPlayer = (SoundPlayer) this.target;
                Intrinsics.checkNotNullParameter(soundPlayer, "$mSoundPlayer");
                SoundPool soundPool = soundPlayer.soundPool;
                // The sound is unloaded before the pool is released, since the pool cannot be used
                // afterwards.
                soundPool.unload(soundPlayer.soundId);
                soundPool.release();
                return;
            case 7:
                StudyFragment studyFragment = (StudyFragment) this.target;
                Intrinsics.checkNotNullParameter(studyFragment, "this$0");
                studyFragment.startActivity(new Intent(studyFragment.requireContext(), LettersActivity.class));
                return;
            default:
                Toast.makeText(Dict.context, (String) this.target, 0).show();
                return;
        }
    }
}
