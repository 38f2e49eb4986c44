/*
 * Contract for named nodes that are given their children together with the full node list.
 */
package obrenor;

import java.util.List;

public interface TreeNode {
    String getName();

    void attachChildren(List<TreeNode> children, List<TreeNode> all);
}
