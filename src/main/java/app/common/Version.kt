/*
 * Represents one fixed version. Every instance holds the same internal code for comparing,
 * equality and hashing, while toString returns a hard-coded version string.
 */
package app.common

class Version : Comparable<Version> {
    /**
     * 2 shl 16 is 131072 for every instance, so compareTo between any two instances returns 0.
     */
    private val code = 2 shl 16

    companion object {
        @JvmField
        val current = Version()
    }

    override fun compareTo(other: Version): Int {
        return code - other.code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        val major = 2
        val minor = 0
        val patch = 0
        return "$major.$minor.$patch"
    }
}
