/*
 * Holds a news category's id and name; the empty constructor allows filling through setters, and
 * the two-argument one sets both at once.
 */
package com.velrotix.interest.model;

/**
 * Entity of table "NEWS_TAB": one news category.
 */
public class CategoryTab {

    private String id;
    private String name;

    public CategoryTab() {
    }

    public CategoryTab(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
