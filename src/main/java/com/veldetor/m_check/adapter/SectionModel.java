package com.veldetor.m_check.adapter;

import java.util.ArrayList;

/**
 * One section of AllImagesActivity: a heading over the media URLs of one kind.
 */
public class SectionModel {
    private final String sectionLabel;
    private final ArrayList<String> itemArrayList;

    public SectionModel(String sectionLabel, ArrayList<String> itemArrayList) {
        this.sectionLabel = sectionLabel;
        // The list is kept as passed, not copied, so later changes by the caller show in the
        // section.
        this.itemArrayList = itemArrayList;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public ArrayList<String> getItemArrayList() {
        return itemArrayList;
    }
}
