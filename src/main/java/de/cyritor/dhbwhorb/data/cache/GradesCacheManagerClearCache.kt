/*
 * Removes every key this package writes for the cache, including the last viewed semester and last
 * access time, which the expiry clears leave in place.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearCache() {
    remove(GradesCacheManager.GRADES_DATA_KEY)
    remove(GradesCacheManager.GRADES_TIMESTAMP_KEY)
    remove(GradesCacheManager.SELECTED_SEMESTER_KEY)
    remove(GradesCacheManager.AVAILABLE_SEMESTERS_KEY)
    remove(GradesCacheManager.SEMESTERS_TIMESTAMP_KEY)
    remove(GradesCacheManager.LAST_VIEWED_SEMESTER_KEY)
    remove(GradesCacheManager.LAST_ACCESS_TIME_KEY)
}
