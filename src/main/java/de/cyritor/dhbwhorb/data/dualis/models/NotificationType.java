package de.cyritor.dhbwhorb.data.dualis.models;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * The possible types of a notification.
 */
public enum NotificationType {
    /**
     * A change to the schedule.
     */
    SCHEDULE_CHANGE,
    /**
     * A schedule was set.
     */
    SCHEDULE_SET,
    /**
     * A general message.
     */
    GENERAL_MESSAGE,
    /**
     * An unknown type.
     */
    UNKNOWN;

    /**
     * Created once at class initialization, so every getEntries call returns this same object, not
     * a new one.
     */
    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }
}
