package app.model

/**
 * A log feedback waiting to be sent: its title, its code, number, priority, label and note, and
 * whether the diagnostics are added.
 */
data class LogFeedbackData(
    val enabled: Boolean,
    val title: String,
    val code: Int,
    val number: String,
    val priority: Int,
    val label: String,
    val note: String
)
