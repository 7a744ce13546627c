package com.dranenix.libbase.event;

/**
 * Event carrying whether the user's profile has unsaved changes.
 */
public class UserInfoEvent {

    boolean changed;

    public boolean isChanged() {
        return changed;
    }

    /**
     * There is no setter; outside this package, only the constructor sets the flag.
     */
    public UserInfoEvent(boolean changed) {
        this.changed = changed;
    }
}
