/*
 * Holds a list of search result selections, each keeping its rectangles as one unparsed string.
 */
package org.caldavan.bean;

import java.util.List;

public class SearchResult {
    private List<Selection> searchResultSelection;

    /**
     * A non-static inner class, so each Selection is tied to an enclosing SearchResult instance.
     */
    public class Selection {
        private String rectangles;

        public String getRectangles() {
            return rectangles;
        }

        public void setRectangles(String rectangles) {
            this.rectangles = rectangles;
        }
    }

    public List<Selection> getSearchResultSelection() {
        return searchResultSelection;
    }

    public void setSearchResultSelection(List<Selection> searchResultSelection) {
        this.searchResultSelection = searchResultSelection;
    }
}
