package app.popup;

/** What the text-edit popup offers: normal over selected characters, noSelect over a paragraph with none selected. */
public enum PopupMode {
    normal,
    noSelect
}
