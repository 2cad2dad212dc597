package de.cyritor.dhbwhorb.data.dualis.models;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The states an exam grade can be in.
 */
public enum ExamGradeState {
    /**
     * The exam has not been graded yet.
     */
    NOT_GRADED,
    /**
     * The exam has been graded.
     */
    GRADED,
    /**
     * The exam was passed.
     */
    PASSED,
    /**
     * The exam was failed.
     */
    FAILED;

    /**
     * Built once when the enum class initializes; getEntries returns this same instance on every
     * call.
     */
    private static final EnumEntries<ExamGradeState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ExamGradeState> getEntries() {
        return $ENTRIES;
    }
}
