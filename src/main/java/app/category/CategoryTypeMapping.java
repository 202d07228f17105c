/*
 * Maps each CategoryType ordinal to a fixed case number from 1 to 8, for use in switch statements.
 * Each assignment sits in its own NoSuchFieldError handler, so if a listed constant is absent at
 * run time that one slot is skipped and class initialisation still completes. Slots that are
 * skipped, and those for constants not listed, stay 0.
 */
package app.category;

import com.gallatro.zclone.ui.content.CategoryType;

public abstract class CategoryTypeMapping {
    public static final int[] $SwitchMap$com$zhuan$zclone$ui$content$CategoryType;

    static {
        // The array is sized to the enum's current constant count, so every ordinal is a valid
        // index.
        int[] mapping = new int[CategoryType.values().length];
        try {
            mapping[CategoryType.CONTACTS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.APPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.IMAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.VIDEOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.AUDIO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.SMS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.CALL_LOG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CategoryType.CALENDAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zhuan$zclone$ui$content$CategoryType = mapping;
    }
}
