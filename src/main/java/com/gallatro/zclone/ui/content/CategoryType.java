/*
 * Fixed, ordered set of content categories; getEntries returns one b_2 built once at class load
 * from values() via CompatHelper.enumEntries and shared by all callers.
 */
package com.gallatro.zclone.ui.content;

import app.compat.CompatHelper;

import ca.b_2;

import keep.Preserve;

@Preserve
public enum CategoryType {
    CONTACTS,
    APPS,
    IMAGES,
    VIDEOS,
    AUDIO,
    SMS,
    CALL_LOG,
    CALENDAR;

    @SuppressWarnings("ImmutableEnumChecker")
    private static final b_2 $ENTRIES = CompatHelper.enumEntries(values());

    public static b_2 getEntries() {
        return $ENTRIES;
    }
}
