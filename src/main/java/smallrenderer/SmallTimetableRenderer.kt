/*
 * Picks one lecture from the stored list and writes it, or the no-lectures text, into the small
 * widget's RemoteViews.
 */
package smallrenderer

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import de.cyritor.dhbwhorb.R
import renderer.TimetableRenderer

/** Draws the small timetable widget: the next lecture that has not ended yet. */
object SmallTimetableRenderer {
    @JvmStatic
    fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val now = System.currentTimeMillis()
        // Keeping lectures with end > now retains one that is already running. The earliest start
        // then wins, so a lecture that began yesterday and ends tomorrow comes before one that
        // starts tomorrow.
        val next = TimetableRenderer.lectures(context).filter { it.end > now }.minByOrNull { it.start }
        val views = RemoteViews(context.packageName, R.layout.widget_timetable_small)
        views.setTextViewText(
            R.id.widget_next_lecture,
            next?.let { "%tR %s (%s)".format(it.start, it.title, it.room) } ?: context.getString(R.string.no_lectures)
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
