/*
 * A row and column pair: a tile grid's size when kind is 0, a cell index otherwise; kind only
 * changes the toString label.
 */
package app.pdf.edit;

public final class GridPosition {
    public int rows;
    public int cols;
    public final int kind;

    public GridPosition(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "GridSize{rows=" + this.rows + ", cols=" + this.cols + '}';

            default:
                return "Holder{row=" + this.rows + ", col=" + this.cols + '}';
        }
    }
}
