/*
 * Collects header names and values in one flat list, with each name at an even index and its
 * trimmed value right after it. build turns the list into Headers.
 */
package network.headers

import ec.Headers

class HeadersBuilder {
    val namesAndValues: ArrayList<String>

    constructor(mode: Int) {
        this.namesAndValues = when (mode) {
            1 -> ArrayList<String>(20)
            else -> ArrayList<String>()
        }
    }

    fun add(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    fun build(): Headers {
        return Headers(namesAndValues.toTypedArray<String>())
    }

    /** Removes all headers named [name].  */
    fun removeAll(name: String) {
        var index = 0
        while (index < namesAndValues.size) {
            if (name.equals(namesAndValues[index], ignoreCase = true)) {
                namesAndValues.removeAt(index) // name
                namesAndValues.removeAt(index) // value
                // Steps back two so that the += 2 below re-checks the pair that slid into this
                // slot. For example, a removal at 0 gives -2, then 0.
                index -= 2
            }
            index += 2
        }
    }
}
