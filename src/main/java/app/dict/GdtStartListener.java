/*
 * Receives the GDT ad SDK's start result, records it in the shared GdtAdState and passes it on as
 * a Boolean to the consumer.
 */
package app.dict;

import app.adapters.ResultConsumer;

import android.util.Log;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final Consumer consumer;
    public final GdtAdState state;

    public GdtStartListener(GdtAdState gdtAdState, ResultConsumer resultConsumer) {
        this.state = gdtAdState;
        this.consumer = resultConsumer;
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartFailed(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.e("gdt", e.toString());
        // The flag is written before the consumer runs, so a consumer that reads the state sees
        // the same result it was given.
        this.state.started = false;
        this.consumer.accept(Boolean.FALSE);
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartSuccess() {
        this.state.started = true;
        this.consumer.accept(Boolean.TRUE);
    }
}
