/*
 * Data holder for an optional beat value, null unless set.
 */
package com.velnolix.google.rate.bean

import androidx.annotation.Keep

@Keep
data class RateBean(
    var beat: Int? = null
)
