/*
 * Data holder for lists of column and row header entries; each Item carries a size and a text,
 * reached through plain getters and setters.
 */
package org.caldavan.bean;

import java.util.List;

public class HeaderJson {
    private List<Item> columns;
    private List<Item> rows;

    /**
     * A non-static inner class, so creating an Item needs an enclosing HeaderJson instance.
     */
    public class Item {
        private long size;
        private String text;

        /**
         * Widens the stored long to float, and values above 2^24 may round: 16777217 reads back as
         * 16777216.
         */
        public float getSize() {
            return size;
        }

        public String getText() {
            return text;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public List<Item> getColumns() {
        return columns;
    }

    public List<Item> getRows() {
        return rows;
    }

    public void setColumns(List<Item> columns) {
        this.columns = columns;
    }

    public void setRows(List<Item> rows) {
        this.rows = rows;
    }
}
