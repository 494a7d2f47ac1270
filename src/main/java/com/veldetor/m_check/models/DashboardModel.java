package com.veldetor.m_check.models;

/**
 * One tile of the dashboard grid; the id selects the screen the tile opens.
 */
public class DashboardModel {

    /**
     * Filled in code, not parsed from JSON, so the fields carry no serialized names.
     */
    private int id;
    private String title;
    private String discription;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }
}
