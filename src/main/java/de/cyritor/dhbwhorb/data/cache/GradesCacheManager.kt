/*
 * Stores grades, the semester list and the last viewed semester as Gson JSON strings in a
 * Preferences DataStore, with epoch-millisecond timestamps for grades and semesters. Every write
 * runs inside one dataStore.edit, so it is applied as a single transaction. The suspend readers
 * take one snapshot with first(), while getCachedGradesFlow returns a flow. Nothing expires on its
 * own: expiry is checked only when clearExpiredCache or clearExpiredSemestersCache is called, and
 * a missing timestamp never counts as expired.
 */
package de.cyritor.dhbwhorb.data.cache

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import de.cyritor.dhbwhorb.data.dualis.models.Semester
import de.cyritor.dhbwhorb.data.dualis.models.StudyGrades
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Caches grades, the semester list and the last viewed semester in the "grades_cache" store. */
class GradesCacheManager(context: Context) {
    private val dataStore = GradesCacheManagerKt.getGradesDataStore(context)
    /**
     * Internal rather than private, so the rest of the module can use it as well as this class.
     */
    internal val gson = Gson()

    suspend fun cacheGrades(grades: StudyGrades, semester: Semester) {
        // The grades, their semester and the write time go into one edit, so the grades and their
        // timestamp are stored together.
        dataStore.edit { it.cacheGrades(gson.toJson(grades), System.currentTimeMillis(), gson.toJson(semester)) }
    }

    fun getCachedGradesFlow(): Flow<Pair<StudyGrades, Semester>?> =
        GradesCacheManagerGetCachedGradesFlow(dataStore.data, this)

    suspend fun cacheSemesters(semesters: List<Semester>) {
        dataStore.edit { it.cacheSemesters(gson.toJson(semesters), System.currentTimeMillis()) }
    }

    /** The cached semester list, or null when none is stored or it is unreadable. */
    suspend fun getCachedSemesters(): List<Semester>? = try {
        dataStore.data.first()[AVAILABLE_SEMESTERS_KEY]?.let {
            // The type argument carries the element type, which Gson cannot learn from the erased
            // List alone.
            gson.fromJson<List<Semester>>(it, GradesCacheManagerGetCachedSemestersType().type)
        }
    } catch (e: Exception) {
        null
    }

    suspend fun setLastViewedSemester(semester: Semester) {
        dataStore.edit { it.setLastViewedSemester(gson.toJson(semester)) }
    }

    /**
     * Unlike getCachedSemesters, this does not catch parse failures, so an unreadable stored value
     * throws to the caller.
     */
    suspend fun getLastViewedSemester(): Semester? =
        dataStore.data.first()[LAST_VIEWED_SEMESTER_KEY]?.let { gson.fromJson(it, Semester::class.java) }

    suspend fun clearCache() { dataStore.edit { it.clearCache() } }
    suspend fun clearGradesCache() { dataStore.edit { it.clearGradesCache() } }
    suspend fun clearSemestersCache() { dataStore.edit { it.clearSemestersCache() } }

    suspend fun clearExpiredCache() {
        // The timestamp check and the removal share one edit, so no other write can come between
        // them.
        dataStore.edit { if (it.isExpired(GRADES_TIMESTAMP_KEY)) it.clearExpiredCache() }
    }

    suspend fun clearExpiredSemestersCache() {
        dataStore.edit { if (it.isExpired(SEMESTERS_TIMESTAMP_KEY)) it.clearExpiredSemestersCache() }
    }

    suspend fun updateLastAccessTime() { dataStore.edit { it.updateLastAccessTime() } }

    /** True when the timestamp under [key] is older than [CACHE_VALIDITY_MS]. */
    private fun Preferences.isExpired(key: Preferences.Key<Long>) =
        this[key]?.let { System.currentTimeMillis() - it > CACHE_VALIDITY_MS } == true

    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, so a timestamp set 25 hours ago is 90,000,000 ms
         * old and counts as expired.
         */
        const val CACHE_VALIDITY_MS = 24 * 60 * 60 * 1000L
        val GRADES_DATA_KEY = stringPreferencesKey("grades_data")
        val GRADES_TIMESTAMP_KEY = longPreferencesKey("grades_timestamp")
        val SELECTED_SEMESTER_KEY = stringPreferencesKey("selected_semester")
        val AVAILABLE_SEMESTERS_KEY = stringPreferencesKey("available_semesters")
        val SEMESTERS_TIMESTAMP_KEY = longPreferencesKey("semesters_timestamp")
        val LAST_VIEWED_SEMESTER_KEY = stringPreferencesKey("last_viewed_semester")
        val LAST_ACCESS_TIME_KEY = longPreferencesKey("last_access_time")
    }
}
