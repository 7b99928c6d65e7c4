/*
 * tabIds and tabNames are parallel five-entry arrays matched by index; extraTabIds lists three
 * more ids.
 */
package com.velrotix.interest.config;

// 本地类别标签配置
public class TabConstants {

    public final static String[] tabIds = { "0", "79", "80", "81", "82"};
    public final static String[] tabNames = { "推荐", "情感", "婚姻", "爱爱", "健康"};

    public final static String[] extraTabIds = { "0", "83", "92"};
}
