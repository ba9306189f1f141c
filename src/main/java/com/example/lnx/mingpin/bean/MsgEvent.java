package com.example.lnx.mingpin.bean;

/**
 * Posted by the menu page to choose what the content pane shows; index is the menu entry.
 */
public class MsgEvent {

    private int index;

    public MsgEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
