package app.popup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import device.PasswordState;

/**
 * The other phones the service has found, one list per way of finding them (entries: the Wi-Fi scan; items: the
 * device monitor; values, results, others: the further discovery paths), merged by {@link #snapshot} into the
 * list that the screens show. Callers change the lists under this object's lock.
 */
public final class PopupHost {
    public List entries = new ArrayList();
    public List items = new ArrayList();
    public List values = new ArrayList();
    public List results = new ArrayList();
    public List others = new ArrayList();
    /** The last snapshot, keyed by SSID (or by the entry itself when it has none). */
    public Map cache = new LinkedHashMap();
    /** Orders the snapshot; null keeps the lists' order. */
    public Comparator sorter;

    /**
     * All found phones in one new list: the lists in their order, a phone found on several ways counted once
     * (the first list that has it wins), then sorted by the sorter.
     */
    public synchronized ArrayList snapshot() {
        cache.clear();
        for (List list : new List[]{entries, items, values, results, others}) {
            for (Object entry : list) {
                Object key = entry instanceof PasswordState && ((PasswordState) entry).ssid != null
                        ? ((PasswordState) entry).ssid : entry;
                if (!cache.containsKey(key)) {
                    cache.put(key, entry);
                }
            }
        }
        ArrayList all = new ArrayList(cache.values());
        if (sorter != null) {
            Collections.sort(all, sorter);
        }
        return all;
    }
}
