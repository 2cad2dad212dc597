/*
 * Runs the app's visible paths in order under Robolectric and prints their output. These are
 * boot-time channel creation, both timetable widgets fed from two stored lectures, and the grades
 * cache written and read back.
 */
package de.cyritor.dhbwhorb

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import de.cyritor.dhbwhorb.data.cache.GradesCacheManager
import de.cyritor.dhbwhorb.data.dualis.models.Semester
import de.cyritor.dhbwhorb.data.dualis.models.StudyGrades
import de.cyritor.dhbwhorb.widget.TimetableWidgetProvider
import de.cyritor.dhbwhorb.widget.TimetableWidgetSmallProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renderer.Lecture

/** The start: Robolectric plays Android, this class the host's part; it prints what each part shows. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot broadcast goes to the receiver registered in the manifest, and idling the main
        // looper delivers it.
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Waits up to 500 × 10 ms, about five seconds, for four channels, then prints whatever
        // exists without failing.
        for (i in 0 until 500) if (notifications.notificationChannels.size < 4) Thread.sleep(10)
        println("Channels after boot: " + notifications.notificationChannels.map { it.id })
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val hour = 3_600_000L
        // The lectures are given out of start order, so the large widget shows its sorting by
        // printing Mathematics, 09:00–11:00, first.
        val lectures = listOf(
            Lecture("Databases", "A204", today + 13 * hour, today + 15 * hour),
            Lecture("Mathematics", "B101", today + 9 * hour, today + 11 * hour)
        )
        // commit writes synchronously, so the widgets created next read these lectures.
        app.getSharedPreferences("timetable", Context.MODE_PRIVATE).edit().putString("lectures", Gson().toJson(lectures)).commit()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creating the widget makes its provider draw it, and getViewFor returns the resulting
        // view tree.
        val large = widgets.getViewFor(widgets.createWidget(TimetableWidgetProvider::class.java, R.layout.widget_timetable))
        println("Timetable widget: " + large.findViewById<TextView>(R.id.widget_date)!!.text)
        println(large.findViewById<TextView>(R.id.widget_lectures)!!.text)
        val small = widgets.getViewFor(widgets.createWidget(TimetableWidgetSmallProvider::class.java, R.layout.widget_timetable_small))
        // The output depends on the clock. Before 11:00 it shows Mathematics, until 15:00 it shows
        // Databases, and after that the no-lectures text, because only today's lectures are
        // stored.
        println("Small widget: " + (small as TextView).text)
        val cache = GradesCacheManager(app)
        val winter = Semester("WiSe 2025/26", "WS25")
        cache.cacheSemesters(listOf(winter, Semester("SoSe 2025", "SS25")))
        cache.cacheGrades(StudyGrades(1.8, 1.6, 210.0, 120.0), winter)
        println("Grades: " + cache.getCachedGradesFlow().first())
        println("Semesters: " + cache.getCachedSemesters())
        // No setLastViewedSemester call comes before this read. GradesCacheManagerTest expects
        // cacheGrades to leave winter here.
        println("Last viewed: " + cache.getLastViewedSemester())
    }
}
