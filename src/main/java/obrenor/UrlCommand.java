/*
 * Turns the "name" field of a JSON object into commands: the text is split on semicolons, parts
 * whose CommandType is None are dropped, and the parenthesised arguments of each part are parsed
 * into params. executeCommand acts only on three parameters starting with "tid", passing the other
 * two to EventTracker.
 */
package obrenor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 处理URL指令
 */
public class UrlCommand {
    public CommandType type;
    public String[] params;

    /**
     * info is not used; parseCommands fills params afterwards, so params stay null until then.
     */
    public UrlCommand(String info, CommandType type) {
        this.type = type;
    }

    public static String[] parseParams(String info) {
        List<String> list = new ArrayList<>();
        int left = info.indexOf('(');
        int right = info.lastIndexOf(')');
        // No parentheses, or a ')' only before '(', gives null rather than an empty array.
        if (left == -1 || right == -1 || right <= left) {
            return null;
        }

        String temp = info.substring(left + 1, right);

        // Splits on quote, comma, quote with optional spaces. Example: "x('a', 'b','c')" gives
        // "'a", "b", "c'", and removing quotes leaves a, b, c. The limit -1 keeps trailing empty
        // pieces.
        String[] strings = temp.split("' *, *'", -1);

        for (String str :
                strings) {
            list.add(str.trim().replaceAll("'", "").replaceAll("\"", ""));
        }
        return list.toArray(new String[0]);
    }


    public CommandType getType() {
        return type;
    }

    public String[] getParams() {
        return params;
    }

    /**
     * 按;将字符串分成多条指令
     */
    public static String[] splitCommands(String name) {
        String[] commandStr = null;
        if (!TextUtils.isEmpty(name)) {
            // split drops trailing empty pieces, so "a;b;" gives two entries.
            commandStr = name.split(";");
        }
        return commandStr;
    }

    /**
     * 解析指令列表
     */
    public static List<UrlCommand> parseCommands(JSONObject command) {
        List<UrlCommand> commandList = new ArrayList<>();
        if (command == null)
            return commandList;
        String name = command.optString("name", "");
        String[] commandStr = splitCommands(name);
        if (commandStr == null)
            return commandList;
        for (int i = 0; i < commandStr.length; i++) {
            CommandType type = CommandType.fromString(commandStr[i]);
            if (type == CommandType.None) {
                continue;
            }
            UrlCommand urlCommand = new UrlCommand(commandStr[i], type);
            urlCommand.params = parseParams(commandStr[i]);
            commandList.add(urlCommand);
        }
        return commandList;
    }

    /**
     * 执行指令
     */
    public static void executeCommand(UrlCommand cmd) {
        String[] ss = cmd.getParams();
        // Only exactly three parameters are handled; null or other counts return silently.
        if(ss == null || ss.length != 3)
            return;
        if(TextUtils.equals("tid", ss[0])){
            EventTracker eventTracker = EventTracker.getInstance(AppContextHolder.getContext());
            if(!TextUtils.isEmpty(ss[1]) && !TextUtils.isEmpty(ss[2])){
                eventTracker.track(ss[1], ss[2]);
            }
        }
    }
}
