/*
 * A LinearLayoutManager whose smoothScrollToPosition builds a new CenterSmoothScroller from the
 * stored context on every call, aims it at the requested position and starts it. The recyclerView
 * and state arguments are not read.
 */
package com.velnolix.basekt.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.CenterSmoothScroller

class CenterLayoutManager : LinearLayoutManager {
    @JvmField
    val context: Context

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
        this.context = context
    }


    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int
    ) {
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(context, 0)
        smoothScroller.setTargetPosition(position)
        startSmoothScroll(smoothScroller)
    }
}
