/*
 * invoke does all its work at once and never suspends. It gets the NotificationManager and creates
 * one channel per constant, using the constant's name as both id and name at default importance,
 * then returns Unit. Creating a channel whose id already exists does not add a second one, so
 * running this on every boot still leaves one channel per type.
 */
package work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import de.cyritor.dhbwhorb.data.dualis.models.NotificationType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** BootReceiver's work: (re)creates the notification channels, one per [NotificationType]. */
@Suppress("UNUSED_PARAMETER")
class ContextSuspendBlock(private val context: Context, completion: Continuation<*>?, arity: Int) :
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (type in NotificationType.getEntries()) {
            val name = type.name
            manager.createNotificationChannel(NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT))
        }
        return Unit
    }
}
