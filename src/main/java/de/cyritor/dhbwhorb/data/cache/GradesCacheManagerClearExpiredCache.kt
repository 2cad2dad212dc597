/*
 * Drops the grades data, its timestamp and the selected semester, but keeps the semester list,
 * last viewed semester and access time.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearExpiredCache() {
    remove(GradesCacheManager.GRADES_DATA_KEY)
    remove(GradesCacheManager.GRADES_TIMESTAMP_KEY)
    remove(GradesCacheManager.SELECTED_SEMESTER_KEY)
}
