/*
 * Writes a freshly fetched grades result into the preferences being edited, using one currentTime
 * for both the grades timestamp and the last access time.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.cacheGrades(
    gradesJson: String,
    currentTime: Long,
    semesterJson: String
) {
    this[GradesCacheManager.GRADES_DATA_KEY] = gradesJson
    this[GradesCacheManager.GRADES_TIMESTAMP_KEY] = currentTime
    this[GradesCacheManager.SELECTED_SEMESTER_KEY] = semesterJson
    // The same semester JSON also becomes the last viewed semester.
    this[GradesCacheManager.LAST_VIEWED_SEMESTER_KEY] = semesterJson
    this[GradesCacheManager.LAST_ACCESS_TIME_KEY] = currentTime
}
