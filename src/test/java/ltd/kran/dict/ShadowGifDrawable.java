package ltd.kran.dict;

// Stands in for android-gif-drawable's native GIF decoder (libpl_droidsonroids_gif.so), which
// cannot load on the test JVM. It shadows GifInfoHandle, the class that wraps the decoder, so the
// real GifDrawable runs on it: the GIF's first frame is decoded with BitmapFactory and shown still.

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Throwing when BitmapFactory gives null fails the GifDrawable constructor at once, so getWidth
 * and renderFrame never meet a null frame.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifDrawable {
    private Bitmap frame;

    @Implementation
    protected void __constructor__(String path) throws IOException {
        frame = BitmapFactory.decodeFile(path);
        if (frame == null) throw new IOException("cannot decode " + path);
    }

    @Implementation
    protected int getWidth() {
        return frame.getWidth();
    }

    @Implementation
    protected int getHeight() {
        return frame.getHeight();
    }

    /** Copies the frame into the drawable's buffer; -1: no next frame, the animation ends there. */
    @Implementation
    protected long renderFrame(Bitmap buffer) {
        // Copies with a row stride of w, so the buffer must be at least w by h or setPixels
        // throws.
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        buffer.setPixels(pixels, 0, w, 0, 0, w, h);
        return -1;
    }
}
