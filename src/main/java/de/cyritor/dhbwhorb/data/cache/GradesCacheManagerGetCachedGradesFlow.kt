/*
 * Turns each preferences snapshot from upstream into the cached grades paired with their semester,
 * or null, decoding both JSON strings with the manager's Gson. Nothing is read until collect runs,
 * and each upstream emission yields exactly one downstream emission.
 */
package de.cyritor.dhbwhorb.data.cache

import android.util.Log

import androidx.datastore.preferences.core.Preferences

import de.cyritor.dhbwhorb.data.dualis.models.Semester
import de.cyritor.dhbwhorb.data.dualis.models.StudyGrades

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GradesCacheManagerGetCachedGradesFlow(
    private val upstream: Flow<Preferences>,
    private val manager: GradesCacheManager
) : Flow<Pair<StudyGrades, Semester>?> {
    override suspend fun collect(collector: FlowCollector<Pair<StudyGrades, Semester>?>) {
        upstream.collect { preferences ->
            val cachedPair = try {
                val gradesJson = preferences[GradesCacheManager.GRADES_DATA_KEY]
                val semesterJson = preferences[GradesCacheManager.SELECTED_SEMESTER_KEY]
                val timestamp = preferences[GradesCacheManager.GRADES_TIMESTAMP_KEY]

                // Both strings must be present; if a clear removed either one, the flow emits null
                // rather than a partial pair.
                if (gradesJson != null && semesterJson != null) {
                    val grades = manager.gson.fromJson(gradesJson, StudyGrades::class.java)
                    val semester = manager.gson.fromJson(semesterJson, Semester::class.java)
                    grades to semester
                } else {
                    null
                }
            } catch (e: Exception) {
                // A parse failure is logged and becomes null, so a corrupt entry does not end the
                // collection.
                Log.e("GradesCacheManager", "Error in cached grades flow", e)
                null
            }
            collector.emit(cachedPair)
        }
    }
}
