package model;

import java.util.ArrayList;

/** One calendar event as the calendar backup stores it (JSON through Gson) and the restore reads it back. */
public class CalendarEvent {
    public String title;
    public String description;
    public String location;
    public long startTime;
    public long endTime;
    public String timeZone;
    /** 1 for an all-day event, as CalendarContract.Events.ALL_DAY. */
    public int allDay;
    public String rrule;
    /** A recurring timed event's length (CalendarContract.Events.DURATION, e.g. "PT1H"), which it keeps in place of DTEND. */
    public String duration;
    /** The reminders' minutes before the start. */
    public ArrayList<Integer> reminders;
}
