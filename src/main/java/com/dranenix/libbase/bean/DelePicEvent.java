package com.dranenix.libbase.bean;

/**
 * The picture viewer deleted the picture at this index.
 */
public class DelePicEvent {

    /**
     * A position in the list as it stood before the picture was removed.
     */
    private int index;

    public DelePicEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
