/*
 * Reacts to a broadcast by checking its action and, for boot-completed or package-replaced
 * actions, logging and starting a coroutine on the IO dispatcher that runs a ContextSuspendBlock
 * built from the received context.
 */
package de.cyritor.dhbwhorb.data.notification;

import work.ContextSuspendBlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Broadcast receiver that restarts notifications after the device has booted or the app was updated.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both parameters must be non-null; these checks throw before any work if either is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        String action = intent.getAction();
        // A broadcast without an action is ignored, as is any action not listed below.
        if (action != null) {
            switch (action) {
                case Intent.ACTION_BOOT_COMPLETED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_MY_PACKAGE_REPLACED:
                    Log.d("BootReceiver", "Device booted or app updated, restarting notifications");
                    // The coroutine runs in a new scope that is not kept, so onReceive returns
                    // without waiting for it to finish.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContextSuspendBlock(context, null, 3));
                    break;
            }
        }
    }
}
