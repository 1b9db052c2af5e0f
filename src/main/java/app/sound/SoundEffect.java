package app.sound;

import android.media.SoundPool;

import java.io.FileDescriptor;

/**
 * One sound loaded into its own SoundPool. A play asked for before the load is done (pendingPlay)
 * starts as soon as the load completes.
 */
public final class SoundEffect implements SoundPool.OnLoadCompleteListener {
    public final SoundPool soundPool;
    public final int soundId;
    public volatile boolean loaded;
    public volatile boolean pendingPlay;

    public SoundEffect(FileDescriptor fd, long length) {
        // With one stream at most, a new play on this pool may stop the one still playing.
        soundPool = new SoundPool.Builder().setMaxStreams(1).build();
        soundPool.setOnLoadCompleteListener(this);
        soundId = soundPool.load(fd, 0, length, 1);
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        // Status 0 is success.
        loaded = status == 0;
        if (loaded && pendingPlay) {
            pool.play(sampleId, 1F, 1F, 1, 0, 1F);
            // Cleared after playing, so a later load event does not play the sound again.
            pendingPlay = false;
        }
    }
}
