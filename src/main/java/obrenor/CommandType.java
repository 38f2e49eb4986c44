package obrenor;

/**
 * A URL command's kind: Call for a well-formed "name(args)" command, None for anything else
 * (UrlCommand.parseCommands skips those).
 */
public enum CommandType {
    None,
    Call;

    public static CommandType fromString(String command) {
        if (command == null) {
            return None;
        }
        String text = command.trim();
        int left = text.indexOf('(');
        return left > 0 && text.endsWith(")") ? Call : None;
    }
}
