/*
 * Drops only the cached semester list and its timestamp, leaving the grades and viewing keys
 * untouched.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearExpiredSemestersCache() {
    remove(GradesCacheManager.AVAILABLE_SEMESTERS_KEY)
    remove(GradesCacheManager.SEMESTERS_TIMESTAMP_KEY)
}
