/*
 * Plays a sound file when invoked with a File, through a SoundEffect built from the file's
 * descriptor and length. If the effect is already loaded it plays at once; otherwise pendingPlay
 * is set. In both cases a DeferredTask holding the effect is posted to the main looper to run
 * after 3000 ms. I/O failures are printed and swallowed, so callers always get Unit back.
 */
package app.dialog;

import app.adapters.DeferredTask;
import app.sound.SoundEffect;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A one-argument function taking a File. It returns Unit whether or not a sound was played.
 */
public final class SoundFilePlayer extends Lambda implements Function1 {

    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final SoundFilePlayer INSTANCE = new SoundFilePlayer();

    public SoundFilePlayer() {
        super(1);
    }

    @Override
    public final Object invoke(final Object file) {
        Intrinsics.checkNotNullParameter((File) file, "file");
        // A missing path or a directory skips playback silently.
        if (((File) file).exists() && ((File) file).isFile()) {
            try {
                final FileInputStream stream = new FileInputStream((File) file);
                try {
                    final SoundEffect soundEffect = new SoundEffect(stream.getFD(), ((File) file).length());
                    if (soundEffect.loaded) {
                        // Plays at full left and right volume, priority 1, with no loop and at
                        // normal rate.
                        soundEffect.soundPool.play(soundEffect.soundId, 1F, 1F, 1, 0, 1F);
                        soundEffect.pendingPlay = false;
                    } else {
                        soundEffect.pendingPlay = true;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredTask(6, soundEffect), 3000L);

                } catch (final Throwable cause) {
                    // Closes the stream and attaches any close failure to cause as suppressed
                    // before rethrowing.
                    CloseableKt.closeFinally(stream, cause);
                    throw cause;
                }
                CloseableKt.closeFinally(stream, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
