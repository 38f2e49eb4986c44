package obrenor;

/**
 * The editor's filter button: the callback of the filter picked last.
 */
public class FilterTool {
    public AccountState.ToolCallback callback;

    public void onFilterSelected(AccountState.ToolCallback callback) {
        this.callback = callback;
    }
}
