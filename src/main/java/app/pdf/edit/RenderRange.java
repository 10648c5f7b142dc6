/*
 * One page's tile grid size plus its first and last visible cells, as built per page by
 * TileRenderer.getRenderRangeList.
 */
package app.pdf.edit;

public final class RenderRange {
    public int page;
    public GridPosition gridSize;
    public GridPosition leftTop;
    public GridPosition rightBottom;

    @Override
    public final String toString() {
        return "RenderRange{page=" + this.page + ", gridSize=" + this.gridSize + ", leftTop=" + this.leftTop + ", rightBottom=" + this.rightBottom + '}';
    }
}
