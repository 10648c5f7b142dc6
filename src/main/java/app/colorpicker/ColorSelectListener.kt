package app.colorpicker

/** Told the colour the user picked in a colour picker. */
interface ColorSelectListener {
    fun onColorSelected(color: Int)
}
