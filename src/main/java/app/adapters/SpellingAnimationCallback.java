package app.adapters;

import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import app.dialog.SpellDialogFragment;
import app.ui.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Shows a letter form's spelling animation (a GIF file) in the spelling dialog's image; a tap on
 * it plays the animation again once it has stopped.
 */
public final class SpellingAnimationCallback extends Lambda implements Function1 {
    public final View view;
    public final SpellDialogFragment fragment;
    public final int kind;

    public SpellingAnimationCallback(View view, SpellDialogFragment fragment, int kind) {
        super(1);
        this.view = view;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be a File; the cast throws on any other type.
        File file = (File) value;
        // A form without its spelling file keeps the dialog empty.
        if (file.isFile()) {
            try {
                // Decoding reads the file. A file that cannot be read, or is not a valid GIF,
                // throws IOException and leaves the image unchanged.
                GifDrawable drawable = new GifDrawable(file);
                ((ImageView) view).setImageDrawable(drawable);
                // The click handler gets this drawable, so a tap replays the animation set here.
                view.setOnClickListener(new ClickHandler(9, drawable));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
