/*
 * Checks that getEntries on ExamGradeState and NotificationType lists the same constants, in the
 * same order, as values().
 */
package de.cyritor.dhbwhorb.data.dualis.models

import org.junit.Assert.assertEquals
import org.junit.Test

class ModelEnumsTest {
    @Test
    fun entriesListEveryConstantInOrder() {
        assertEquals(ExamGradeState.values().toList(), ExamGradeState.getEntries())
        assertEquals(NotificationType.values().toList(), NotificationType.getEntries())
    }
}
