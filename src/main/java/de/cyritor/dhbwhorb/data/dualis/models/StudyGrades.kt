package de.cyritor.dhbwhorb.data.dualis.models

/** The overall results of a course of study. */
data class StudyGrades(
    val gpaTotal: Double?,
    val gpaMainModules: Double?,
    val creditsTotal: Double?,
    val creditsGained: Double?
)
