/*
 * A node in the expandable tree of annotation list rows, holding one layout item, its parent link,
 * its children and an open flag. The adapter flattens nodes into its item list, and the click
 * listener reads isExpand and isLeaf to decide whether to expand or collapse.
 */
package pdf.annotation.list;

import java.util.ArrayList;

public final class TreeNode implements Cloneable {

    public final LayoutItem content;

    public TreeNode parent;

    public ArrayList childList;

    public boolean isExpand;

    public TreeNode(LayoutItem content) {
        this.content = content;
        this.childList = new ArrayList<>();
    }

    /**
     * Recreates the child list if it was set to null and links the child back to this node.
     */
    public final void addChild(TreeNode child) {
        if (this.childList == null) {
            this.childList = new ArrayList<>();
        }

        this.childList.add(child);
        child.parent = this;
    }

    public final boolean isLeaf() {
        ArrayList children = this.childList;
        return children == null || children.isEmpty();
    }

    @Override
    public final Object clone() {
        TreeNode copy = new TreeNode(this.content);
        copy.isExpand = this.isExpand;
        return copy;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TreeNode{content=");
        builder.append(this.content);
        builder.append(", parent=");
        // Only the parent's content is printed: the parent's own toString prints its childList,
        // which contains this node, and would recurse without end.
        builder.append(this.parent == null ? "null" : this.parent.content.toString());
        builder.append(", childList=");
        ArrayList children = this.childList;
        builder.append(children != null ? children.toString() : "null");
        builder.append(", isExpand=");
        builder.append(this.isExpand);
        builder.append('}');
        return builder.toString();
    }
}
