package app.pdf.model

/** One page in the page organiser's grid: a list id, the page's index, its rotation in degrees and whether it is selected. */
class FileGroup(val id: Int, var pageIndex: Int, var selected: Boolean = false) {
    var degree = 0f
}
