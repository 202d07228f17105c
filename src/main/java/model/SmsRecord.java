package model;

/** One SMS as the SMS backup stores it (JSON through Gson) and the restore reads it back. */
public class SmsRecord {
    public String address;
    public String body;
    public long date;
    public long dateSent;
    /** Telephony.Sms.TYPE: inbox, sent... */
    public int type;
    public int read;
    public int status;
}
