package app.events;

import java.util.ArrayList;
import java.util.List;

import clone.download.DownloadRecordHandler;

/** One finished download served by /clonedownload: who fetched it, which file, when it started and its size. */
public final class Event {
    public final String path;
    public final String name;
    public final long startTime;
    public final long total;
    public final List<DownloadRecordHandler> handlers = new ArrayList<>();

    public Event(String path, String name, long startTime, long total) {
        this.path = path;
        this.name = name;
        this.startTime = startTime;
        this.total = total;
    }

    public void addHandler(DownloadRecordHandler handler) {
        handlers.add(handler);
    }
}
