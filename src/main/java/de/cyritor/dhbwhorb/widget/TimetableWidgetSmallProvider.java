/*
 * Gives the small timetable widget the same lifecycle handling as the full-size provider, logging
 * under its own tag. Each widget id in an update goes to SmallTimetableRenderer.update, so this
 * widget size is drawn only by the small renderer.
 */
package de.cyritor.dhbwhorb.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.util.Log;

import smallrenderer.SmallTimetableRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableWidgetSmallProvider extends AppWidgetProvider {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    // has onUpdate, onEnabled, onDisabled
    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onDisabled(context);

        Log.d("TimetableWidgetSmall", "Small widget disabled");
    }

    @Override
    public final void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onEnabled(context);

        Log.d("TimetableWidgetSmall", "Small widget enabled");
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Kotlin's runtime check throws on a null argument before the id count is logged.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        Log.d("TimetableWidgetSmall", "onUpdate called for " + appWidgetIds.length + " widgets");

        // Ids are rendered in array order, one call each; with ids 4 and 9 the renderer runs for
        // 4, then for 9.
        for (int appWidgetId : appWidgetIds) {
            SmallTimetableRenderer.update(context, appWidgetManager, appWidgetId);
        }
    }
}
