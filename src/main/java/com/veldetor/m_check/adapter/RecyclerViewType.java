/*
 * Names three ways to lay out a list: vertical, horizontal or grid.
 */
package com.veldetor.m_check.adapter;

public enum RecyclerViewType {
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID,
}
