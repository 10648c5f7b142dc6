package decoration

/** Which edges of the list an item touches (RecyclerEdgeUtils.getItemEdges). */
class EdgeFlags {
    var isStart = false
    var isTop = false
    var isEnd = false
    var isBottom = false
}
