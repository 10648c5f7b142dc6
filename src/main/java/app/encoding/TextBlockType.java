/*
 * Text block types carrying fixed integer codes from 0 to 3. getValue returns the stored code, not
 * the ordinal, so TYPE_THICK gives 2 even if the constants are reordered.
 */
package app.encoding;

public enum TextBlockType implements FavoriteActionHandler {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    private final int value;

    TextBlockType(int i) {
        this.value = i;
    }

    @Override // common.FavoriteActionHandler
    public final int getValue() {
        return this.value;
    }
}
