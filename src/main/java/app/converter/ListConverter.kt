package app.converter

import java.util.Date

/**
 * The file database's type converter, one instance per DAO as Room keeps it: dates are stored as
 * epoch milliseconds; lists (embeddings, PDF paths) as JSON through toJson and toPdfPathList.
 */
class ListConverter {
    companion object {
        @JvmStatic
        fun toMillis(value: Date): Long = value.time
    }
}
