/*
 * Stamps the last access time with the current wall-clock time in epoch milliseconds.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateLastAccessTime() {
    this[GradesCacheManager.LAST_ACCESS_TIME_KEY] = System.currentTimeMillis()
}
