/*
 * Builds a DefaultTreeNode under the given parent, passing itself so each node can read the label
 * and Float range fixed at construction.
 */
package obrenor;

import androidx.annotation.Nullable;

public class DefaultViewHolderFactory implements ViewHolderFactory {
    public final String label;
    public final Range<Float, Float> range;

    public DefaultViewHolderFactory(String label, Range<Float, Float> range) {
        this.label = label;
        this.range = range;
    }

    @Override @Nullable
    public TreeNode createViewHolder(ParentNode parentNode, NodeData data) {
        return new DefaultTreeNode(parentNode, data, this);
    }

    public Range<Float, Float> getRange() {
        return range;
    }

    public String getLabel() {
        return label;
    }
}
