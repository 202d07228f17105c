package com.gallatro.zclone.ui.content;

import app.compat.CompatHelper;

import enums.EntryList;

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
    private static final EntryList $ENTRIES = CompatHelper.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
