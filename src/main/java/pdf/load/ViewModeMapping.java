/*
 * Maps enum ordinals to small consecutive case numbers, so a switch over ViewMode or PageTheme
 * indexes an array rather than depending on the ordinal values themselves.
 */
package pdf.load;

import app.font.charset.PageTheme;
import app.font.charset.ViewMode;

/**
 * Ordinal lookup tables for switch statements over ViewMode and PageTheme.
 */
public abstract class ViewModeMapping {
	/**
	 * Entries start at 1; any slot left at 0 matches no numbered case.
	 */
	public static final int[] $SwitchMap$app$font$charset$ViewMode = new int[ViewMode.values().length];
	public static final int[] $SwitchMap$app$font$charset$PageTheme;

	static {
		// Each assignment has its own catch, so a constant missing from the loaded enum leaves
		// only its own entry at 0 while the rest are still filled.
		try {
			$SwitchMap$app$font$charset$ViewMode[ViewMode.VERTICAL_CONT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$ViewMode[ViewMode.VERTICAL_SINGLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$ViewMode[ViewMode.HORIZONTAL_CONT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$ViewMode[ViewMode.HORIZONTAL_SINGLE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		// Sized from PageTheme.values(), so the table has one slot for each theme constant.
		$SwitchMap$app$font$charset$PageTheme = new int[PageTheme.values().length];
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.BLACK.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.GREY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.GREEN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.LIGHTYellow.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.ALMONDYellow.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$app$font$charset$PageTheme[PageTheme.BLUE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
	}
}
