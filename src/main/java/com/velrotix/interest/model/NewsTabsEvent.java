/*
 * Outcome of a tab fetch posted on the event bus: a success flag and the fetched tabs.
 */
package com.velrotix.interest.model;

import java.util.ArrayList;
import java.util.List;

public class NewsTabsEvent {

    private boolean success;

    /**
     * Empty by default so the failure constructor leaves a non-null list.
     */
    private List tabs = new ArrayList();

    public NewsTabsEvent(boolean success){
        this.success = success;
    }

    public NewsTabsEvent(boolean success, List tabs){
        this.success = success;
        this.tabs = tabs;
    }

    public boolean isSuccess() {
        return success;
    }

    public List getTabs() {
        return tabs;
    }
}
