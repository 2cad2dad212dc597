/*
 * Removes the same two keys as clearExpiredSemestersCache, so the cached grades and viewing keys
 * survive.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearSemestersCache() {
    remove(GradesCacheManager.AVAILABLE_SEMESTERS_KEY)
    remove(GradesCacheManager.SEMESTERS_TIMESTAMP_KEY)
}
