package obrenor;

import java.util.List;

/**
 * Source of the tools shown at one place of the editor.
 */
public interface ToolProvider {
    List<ToolItem> queryItems(int atWhere);
}
