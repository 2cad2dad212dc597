package de.cyritor.dhbwhorb.data.dualis.models

/** A semester as listed with the grades: its display name and the value that selects it. */
data class Semester(val name: String, val value: String)
