/*
 * Holds an event's optional message, type tag and payload, all defaulting to null.
 */
package app.event2

data class MessageEvent(val message: String? = null, val type: String? = null, val obj: Any? = null)
