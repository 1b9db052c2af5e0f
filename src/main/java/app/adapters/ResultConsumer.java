package app.adapters;

import a0.d_2;

import app.binding.WordInputBinding;
import app.result.Outcome;
import app.result.OutcomeFailure;
import app.result.OutcomeSuccess;
import app.ui.WordInputDelegate;

import android.content.Intent;
import android.text.Editable;

import java.util.Date;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.ui.SplashActivity;
import ltd.kran.dict.ui.WebActivity;

/**
 * Consumer whose kind fixes the types of both target and the accepted value.
 */
public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                int companion = SplashActivity.companion;
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intent intent = new Intent(splashActivity, WebActivity.class);
                // The received string is passed on to the web screen under the extra key tag.
                intent.putExtra("tag", str);
                splashActivity.startActivity(intent);
                return;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                WordInputDelegate delegate = (WordInputDelegate) this.target;
                String message;
                // False shows one message; true with empty or null text shows another; only
                // non-empty text is handled, stamped with the current time.
                if (booleanValue) {
                    Editable text = ((WordInputBinding) delegate.binding).editText.getText();
                    String str2 = null;
                    if (text != null) {
                        str2 = text.toString();
                    }
                    if (!(str2 == null || str2.length() == 0)) {
                        Date date = new Date();
                        delegate.inputHandler.handle(str2, date);
                        return;
                    }
                    message = d_2.M(delegate, 2131886175);
                } else {
                    message = d_2.M(delegate, 2131886278);
                }
                delegate.toast(message);
                return;
            default:
                Boolean bool = (Boolean) obj;
                k1.j_2 emitter = (k1.j_2) this.target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                Intrinsics.checkNotNullParameter(bool, "result");
                // Maps the boolean result onto the two outcome singletons before emitting it.
                Outcome outcome = bool.booleanValue() ? OutcomeSuccess.INSTANCE : OutcomeFailure.INSTANCE;
                ((s1.a_2) emitter).b(outcome);
                return;
        }
    }
}
