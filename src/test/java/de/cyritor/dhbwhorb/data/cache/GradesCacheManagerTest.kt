/*
 * Exercises GradesCacheManager against its real DataStore under Robolectric, reading and editing
 * raw values through the same store object. Each test starts from clearCache, then grades for
 * winter and a two-semester list, so every timestamp is fresh. The tests then corrupt, age or
 * remove single keys and check that each read and clear method touches only its own part.
 */
package de.cyritor.dhbwhorb.data.cache

import androidx.datastore.preferences.core.edit
import de.cyritor.dhbwhorb.data.cache.GradesCacheManager.Companion.GRADES_TIMESTAMP_KEY
import de.cyritor.dhbwhorb.data.cache.GradesCacheManager.Companion.LAST_ACCESS_TIME_KEY
import de.cyritor.dhbwhorb.data.cache.GradesCacheManager.Companion.SEMESTERS_TIMESTAMP_KEY
import de.cyritor.dhbwhorb.data.dualis.models.Semester
import de.cyritor.dhbwhorb.data.dualis.models.StudyGrades
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GradesCacheManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = GradesCacheManager(context)
    /**
     * This is the store the manager writes. The first test asserts that this call returns that
     * very object, so edits made here are seen by the manager.
     */
    private val store = GradesCacheManagerKt.getGradesDataStore(context)
    private val grades = StudyGrades(1.7, 1.5, 210.0, 120.0)
    private val winter = Semester("WiSe 2025/26", "1")
    private val summer = Semester("SoSe 2025", "2")

    @Before
    fun fillStore() = runBlocking {
        // Clearing first keeps data from an earlier test out of this one.
        manager.clearCache()
        manager.cacheGrades(grades, winter)
        manager.cacheSemesters(listOf(winter, summer))
    }

    private suspend fun cached() = manager.getCachedGradesFlow().first()

    @Test
    fun cachesAndReadsBack() = runBlocking {
        assertEquals(grades to winter, cached())
        assertEquals(listOf(winter, summer), manager.getCachedSemesters())
        // Winter was never passed to setLastViewedSemester, so this expects cacheGrades to record
        // its semester as the last viewed one.
        assertEquals(winter, manager.getLastViewedSemester())
        manager.setLastViewedSemester(summer)
        assertEquals(summer, manager.getLastViewedSemester())
        assertEquals(grades to winter, cached())
        store.edit { it.remove(LAST_ACCESS_TIME_KEY) }
        manager.updateLastAccessTime()
        assertNotNull(store.data.first()[LAST_ACCESS_TIME_KEY])
        assertSame(store, GradesCacheManagerKt.getGradesDataStore(context))
    }

    @Test
    fun readsNullWhenMissingOrCorrupt() = runBlocking {
        store.edit {
            it[GradesCacheManager.GRADES_DATA_KEY] = "not json"
            it[GradesCacheManager.AVAILABLE_SEMESTERS_KEY] = "not json"
        }
        assertNull(cached())
        assertNull(manager.getCachedSemesters())
        manager.cacheGrades(grades, winter)
        // The grades JSON alone is not enough: without the selected semester, the flow yields
        // null.
        store.edit { it.remove(GradesCacheManager.SELECTED_SEMESTER_KEY) }
        assertNull(cached())
        manager.clearCache()
        assertTrue(store.data.first().asMap().isEmpty())
        assertNull(manager.getCachedSemesters())
    }

    @Test
    fun clearsKeepWhatTheyShould() = runBlocking {
        manager.clearExpiredCache()
        manager.clearExpiredSemestersCache()
        assertEquals(grades to winter, cached())
        // One minute past the 86,400,000 ms validity, so isExpired returns true.
        val stale = System.currentTimeMillis() - GradesCacheManager.CACHE_VALIDITY_MS - 60_000
        store.edit { it[GRADES_TIMESTAMP_KEY] = stale }
        // The semesters timestamp is still fresh, so this clears nothing, because each clear
        // checks only its own timestamp.
        manager.clearExpiredSemestersCache()
        manager.clearExpiredCache()
        assertNull(cached())
        // Expiring the grades leaves the last viewed semester and the semester list in place.
        assertEquals(winter, manager.getLastViewedSemester())
        assertEquals(listOf(winter, summer), manager.getCachedSemesters())
        store.edit { it[SEMESTERS_TIMESTAMP_KEY] = stale }
        manager.clearExpiredSemestersCache()
        assertNull(manager.getCachedSemesters())
        manager.cacheGrades(grades, winter)
        manager.cacheSemesters(listOf(summer))
        manager.clearSemestersCache()
        assertNull(manager.getCachedSemesters())
        assertEquals(grades to winter, cached())
        manager.clearGradesCache()
        assertNull(cached())
        assertEquals(winter, manager.getLastViewedSemester())
    }
}
