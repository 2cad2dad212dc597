/*
 * Stores the semester list JSON with its own timestamp, separate from the grades timestamp, so the
 * two can be cleared independently.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.cacheSemesters(
    semestersJson: String,
    currentTime: Long
) {
    this[GradesCacheManager.AVAILABLE_SEMESTERS_KEY] = semestersJson
    this[GradesCacheManager.SEMESTERS_TIMESTAMP_KEY] = currentTime
}
