/*
 * Plain holder for a session's start and end times, owner and items.
 */
package app.history.model;

import androidx.lifecycle.b1_2;

import java.util.ArrayList;

public final class SessionRecord {

    public long startTime;
    public long endTime;
    public b1_2 owner;
    public ArrayList items;

}
