package com.dranenix.libbase.event;

/**
 * Event carrying whether a push notification with news is waiting.
 */
public class JPushEvent {

    boolean hasNews;

    public boolean isHasNews() {
        return hasNews;
    }

    /**
     * There is no setter; outside this package, only the constructor sets the flag.
     */
    public JPushEvent(boolean hasNews) {
        this.hasNews = hasNews;
    }
}
