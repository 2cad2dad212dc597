/*
 * Checks BootReceiver through manifest routing and through direct calls. A boot broadcast must
 * yield exactly one channel per NotificationType, while unrelated intents must create none.
 */
package de.cyritor.dhbwhorb.data.notification

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.cyritor.dhbwhorb.data.dualis.models.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun bootThroughTheManifestCreatesOneChannelPerType() {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // Polls for up to about five seconds for the channels before asserting.
        for (i in 0 until 500) if (notifications.notificationChannels.size < 4) Thread.sleep(10)
        // The comparison uses sets, so channel order does not matter, and the channel ids must
        // equal the enum names.
        assertEquals(NotificationType.values().map { it.name }.toSet(), notifications.notificationChannels.map { it.id }.toSet())
    }

    @Test
    fun manifestRoutesBothUpdateActionsAndOthersCreateNoChannel() {
        for (intent in listOf(
            Intent(Intent.ACTION_MY_PACKAGE_REPLACED),
            Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + context.packageName))
        )) {
            // setPackage limits resolution to this app. Each update action, including the one with
            // the package: URI, must resolve to BootReceiver alone.
            val receivers = context.packageManager.queryBroadcastReceivers(intent.setPackage(context.packageName), 0)
            assertEquals(listOf(BootReceiver::class.java.name), receivers.map { it.activityInfo.name })
        }
        BootReceiver().onReceive(context, Intent(Intent.ACTION_SCREEN_ON))
        BootReceiver().onReceive(context, Intent())
        // Gives any background work 300 ms to run before checking that no channel appeared.
        Thread.sleep(300)
        assertTrue(notifications.notificationChannels.isEmpty())
    }
}
