package model;

/** One call-log entry as the call-log backup stores it (JSON through Gson) and the restore reads it back. */
public class CallLogRecord {
    public String number;
    public long date;
    /** The call's length in seconds. */
    public long duration;
    /** CallLog.Calls.TYPE: incoming, outgoing, missed... */
    public int type;
    public String name;
}
