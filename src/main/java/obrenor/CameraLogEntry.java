/*
 * Holds the seven text fields of one camera log event and formats them as a single comma-separated
 * line. The line starts with the current time at millisecond precision, and the last three fields
 * are cut to at most 20 characters each.
 */
package obrenor;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class CameraLogEntry {

    public String tag;
    public String event;
    public String state;
    public String flag;
    public String detail;
    public String message;
    public String extra;

    public CameraLogEntry(String tag, String event, String state, String flag, String detail, String message, String extra) {
        this.tag = tag;
        this.event = event;
        this.state = state;
        this.flag = flag;
        this.detail = detail;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public final String toString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // Fields are appended without escaping, and a null field is written as the text null.
        StringBuffer entry = new StringBuffer(dateFormat.format(Calendar.getInstance().getTime())).append("," + this.tag).append("," + this.event).append("," + this.state).append("," + this.flag)
                .append("," + (StringUtil.isNullOrEmpty(this.detail) || this.detail.length() < 20 ? this.detail : this.detail.substring(0, 20)))
                .append("," + (StringUtil.isNullOrEmpty(this.message) || this.message.length() < 20 ? this.message : this.message.substring(0, 20)))
                .append("," + (StringUtil.isNullOrEmpty(this.extra) || this.extra.length() < 20 ? this.extra : this.extra.substring(0, 20)));
        return entry.toString();
    }
}
