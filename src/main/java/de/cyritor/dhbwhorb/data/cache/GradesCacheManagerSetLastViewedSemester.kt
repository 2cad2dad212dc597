/*
 * Changes only the last viewed semester and leaves the selected semester tied to the cached grades
 * as it is.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setLastViewedSemester(semesterJson: String) {
    this[GradesCacheManager.LAST_VIEWED_SEMESTER_KEY] = semesterJson
}
