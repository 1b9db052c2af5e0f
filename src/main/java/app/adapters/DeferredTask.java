/*
 * One Runnable that picks a small deferred action by kind and casts target to the type that action
 * needs. The actions are: finish the splash activity, set the splash host's status, close a stream
 * quietly, release a sound pool, open the letters screen, or show target as a short toast. Any
 * unmatched kind, including the 8 set by the no-argument constructor, takes the toast branch, so
 * target must then be a String.
 */
package app.adapters;

import app.sound.SoundEffect;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.Toast;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.Dict;
import ltd.kran.dict.ui.SplashActivity;
import ltd.kran.dict.ui.letters.LettersActivity;
import ltd.kran.dict.ui.main.study.StudyFragment;

public final class DeferredTask implements Runnable {
    public final int kind;

    public final Object target;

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
            case 1:
                ((SplashActivity) this.target).finish();
                return;
            case 2:
                // Only an activity that implements SplashHost gets its status set; any other host
                // is left unchanged.
                Object activity = ((AdHostFragment) this.target).requireActivity();
                if (activity instanceof SplashHost) {
                    ((SplashHost) activity).getViewModel().status.setValue((byte) 32);
                    return;
                }
                return;
            case 3:
                com.airbnb.lottie.utils.Utils.closeQuietly((InputStream) this.target);
                return;
            case 6:
                SoundEffect soundPlayer = (SoundEffect) this.target;
                Intrinsics.checkNotNullParameter(soundPlayer, "$mSoundPlayer");
                SoundPool soundPool = soundPlayer.soundPool;
                // The sound is unloaded before the pool is released, because a released SoundPool
                // cannot be used again.
                soundPool.unload(soundPlayer.soundId);
                soundPool.release();
                return;
            case 7:
                StudyFragment studyFragment = (StudyFragment) this.target;
                Intrinsics.checkNotNullParameter(studyFragment, "this$0");
                studyFragment.startActivity(new Intent(studyFragment.requireContext(), LettersActivity.class));
                return;
            default:
                Toast.makeText(Dict.context, (String) this.target, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
