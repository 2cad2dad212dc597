/*
 * Removes the same three grades keys as clearExpiredCache, leaving the semester list and viewing
 * history intact.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearGradesCache() {
    remove(GradesCacheManager.GRADES_DATA_KEY)
    remove(GradesCacheManager.GRADES_TIMESTAMP_KEY)
    remove(GradesCacheManager.SELECTED_SEMESTER_KEY)
}
