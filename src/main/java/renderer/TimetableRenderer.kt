/*
 * lectures() is the reader that both timetable renderers use. update() filters, sorts and formats
 * its result into RemoteViews and pushes them for one widget id.
 */
package renderer

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.cyritor.dhbwhorb.R
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** Draws the timetable widget: today's date and today's lectures in start order. */
object TimetableRenderer {
    /** The lectures the app stored; none when the value is missing or unreadable. */
    fun lectures(context: Context): List<Lecture> = try {
        val json = context.getSharedPreferences("timetable", Context.MODE_PRIVATE).getString("lectures", null)
        // When no value is stored, json is null and Gson returns null, which is why emptyList is
        // the fallback. Malformed JSON throws and is caught below.
        Gson().fromJson<List<Lecture>>(json, object : TypeToken<List<Lecture>>() {}.type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    @JvmStatic
    fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val today = LocalDate.now()
        // A lecture counts for today when its start falls on today's date in the device zone, so
        // one that began yesterday is left out. %tR gives 24-hour time, as in "08:30–09:30 Physics
        // (B2)".
        val lines = lectures(context)
            .filter { Instant.ofEpochMilli(it.start).atZone(ZoneId.systemDefault()).toLocalDate() == today }
            .sortedBy { it.start }
            .joinToString("\n") { "%tR–%tR %s (%s)".format(it.start, it.end, it.title, it.room) }
        val views = RemoteViews(context.packageName, R.layout.widget_timetable)
        views.setTextViewText(R.id.widget_date, DateFormat.getDateInstance(DateFormat.FULL).format(Date()))
        views.setTextViewText(R.id.widget_lectures, lines.ifEmpty { context.getString(R.string.no_lectures) })
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
