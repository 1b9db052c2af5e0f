/*
 * Holds text, a MutableLiveData that postText fills. postText starts a launch with an ArabicShaper
 * built from the string, the Text constructor reference and a callback bound to this text field's
 * setValue, run in this view model's scope.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import adapters.AdaptedFunctionReference;
import jvminternal.Intrinsics;
import scope.Launcher;
import scope.Request;
import scope.Scope;
import dict.translate.ArabicShaper;

public final class TextViewModel extends ScopedViewModel {

    public final MutableLiveData text;

    public TextViewModel(Scope ctx) {
        super(ctx);
        text = new MutableLiveData();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public final void postText(String stdStr) {
        Intrinsics.checkNotNullParameter(stdStr, "stdStr");
        ArabicShaper shaper = new ArabicShaper(stdStr);
        Launcher.launch(new Request(shaper,
                        StringConstructorRef.CONSTRUCTOR_REF), this,
                new AdaptedFunctionReference(1, text, MutableLiveData.class,
                        "setValue", "setValue(Ljava/lang/Object;)V", 12), 10);
    }
}
