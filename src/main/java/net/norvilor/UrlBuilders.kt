/*
 * Builds a Url from a string and can append name/value pairs as query parameters.
 */
package net.norvilor

import http.Url
import http.UrlBuilder
import java.util.regex.Pattern
import util.Pair

object UrlBuilders {
    val defaultPort: Int = 0

    fun buildUrl(str: String, list: List<Pair<String, *>>?): Url {
        val oVar = UrlBuilder()
        oVar.parse(null, str)
        val oVarB = oVar.build()
        // A null or empty list returns the parsed Url as is. Otherwise each pair's second value is
        // passed through toString, or as null.
        if (list != null && list.size != 0) {
            val oVarF = oVarB.newBuilder()
            for (eVar in list) {
                val str2 = eVar.first
                val str3 = eVar.second
                oVarF.addQueryParameter(str2, str3?.toString())
            }
            return oVarF.build()
        }
        return oVarB
    }

    init {
        Pattern.compile("(.*/)?(\\.|%2e|%2E){1,2}(/.*)?")
    }
}
