/*
 * Drives both timetable widget providers through Robolectric's widget manager. Each helper call
 * writes or reads the "lectures" preference and creates a fresh widget, so the widget shows the
 * data stored at that moment. Times are built in the device zone, so the expected HH:mm strings
 * hold wherever the test runs.
 */
package de.cyritor.dhbwhorb.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import de.cyritor.dhbwhorb.R
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import renderer.Lecture

@RunWith(RobolectricTestRunner::class)
class TimetableWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)
    private val yesterday = today.minusDays(1)

    /**
     * Returns half past the given hour in the local zone, so at(today, 8) is today at 08:30.
     */
    private fun at(day: LocalDate, hour: Int) = day.atTime(hour, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * commit is synchronous, so the next widget created reads this value.
     */
    private fun store(json: String) = context.getSharedPreferences("timetable", Context.MODE_PRIVATE).edit().putString("lectures", json).commit()

    /**
     * Creates a new widget on every call, so the text follows the latest stored lectures.
     */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, view: Int) =
        widgets.getViewFor(widgets.createWidget(provider, layout)).findViewById<TextView>(view)!!.text.toString()

    private fun large(view: Int) = place(TimetableWidgetProvider::class.java, R.layout.widget_timetable, view)

    private fun small() = place(TimetableWidgetSmallProvider::class.java, R.layout.widget_timetable_small, R.id.widget_next_lecture)

    @Test
    fun manifestRegistersBothProviders() {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
        assertEquals(
            setOf(TimetableWidgetProvider::class.java.name, TimetableWidgetSmallProvider::class.java.name),
            context.packageManager.queryBroadcastReceivers(intent, 0).map { it.activityInfo.name }.toSet()
        )
    }

    @Test
    fun timetableWidgetShowsTodaysDateAndLecturesInStartOrder() {
        // No lectures have been stored yet in this test, so the fallback string shows.
        assertEquals(context.getString(R.string.no_lectures), large(R.id.widget_lectures))
        assertTrue(large(R.id.widget_date).contains("${today.year}"))
        store(Gson().toJson(listOf(
            Lecture("Analysis", "A1", at(today, 10), at(today, 11)),
            Lecture("Physics", "B2", at(today, 8), at(today, 9)),
            Lecture("Old", "C3", at(yesterday, 8), at(yesterday, 9))
        )))
        // Physics starts first, so it leads. Old is dropped because it started yesterday.
        assertEquals("08:30–09:30 Physics (B2)\n10:30–11:30 Analysis (A1)", large(R.id.widget_lectures))
    }

    @Test
    fun smallWidgetShowsTheNextLectureNotEnded() {
        store(Gson().toJson(listOf(
            Lecture("Ended", "A1", at(yesterday, 8), at(yesterday, 9)),
            Lecture("Next", "B2", at(tomorrow, 8), at(tomorrow, 9)),
            Lecture("Running", "C3", at(yesterday, 10), at(tomorrow, 9))
        )))
        // Ended is dropped because it ended in the past. Running started yesterday at 10:30 and
        // ends tomorrow, so its earlier start beats Next.
        assertEquals("10:30 Running (C3)", small())
        store("not json")
        // lectures() catches the unparseable JSON and returns an empty list, which leaves the
        // fallback text.
        assertEquals(context.getString(R.string.no_lectures), small())
    }
}
