/*
 * Consumer with two uses chosen by kind. Kind 0 opens WebActivity from the splash activity and
 * passes the received string as the "tag" extra. Any other kind turns a received Boolean into
 * OutcomeSuccess or OutcomeFailure and completes the held Single emitter with it.
 */
package app.adapters;

import app.result.Outcome;
import app.result.OutcomeFailure;
import app.result.OutcomeSuccess;

import android.content.Intent;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.ui.SplashActivity;
import ltd.kran.dict.ui.WebActivity;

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
                String tag = (String) obj;
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intent intent = new Intent(splashActivity, WebActivity.class);
                intent.putExtra("tag", tag);
                splashActivity.startActivity(intent);
                return;
            default:
                Boolean started = (Boolean) obj;
                SingleEmitter emitter = (SingleEmitter) this.target;
                Intrinsics.checkNotNullParameter(emitter, "$emitter");
                // A null Boolean fails this check before onSuccess is reached, so this path then
                // leaves the emitter uncompleted.
                Intrinsics.checkNotNullParameter(started, "result");
                Outcome outcome = started.booleanValue() ? OutcomeSuccess.INSTANCE : OutcomeFailure.INSTANCE;
                emitter.onSuccess(outcome);
                return;
        }
    }
}
