package model

/**
 * A topic of the contact form: its id, sent with the message (-1 for the "select a topic" entry),
 * and the label the spinner shows.
 */
data class Topic(val id: Int, val label: String)
