package renderer

/** One lecture of the stored timetable; start and end in epoch milliseconds. */
data class Lecture(val title: String, val room: String, val start: Long, val end: Long)
