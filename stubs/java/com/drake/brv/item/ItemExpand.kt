// Stand-in for BRV's com.drake.brv.item.ItemExpand (not served): a group row whose sublist shows under it when expanded.
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean
    fun getItemSublist(): List<Any?>?
}
