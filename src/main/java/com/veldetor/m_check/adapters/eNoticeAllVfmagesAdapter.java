package com.veldetor.m_check.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The VF images of a notice, shown as eNoticeAllImagesAdapter shows the evidence images.
 */
public class eNoticeAllVfmagesAdapter extends eNoticeAllImagesAdapter {
    public interface VfItemListener {
        void onItemClick(String item);
    }

    public eNoticeAllVfmagesAdapter(Context context, List<String> values, VfItemListener itemListener, FragmentManager fragmentManager) {
        // The method reference adapts VfItemListener to ItemListener. A null listener throws
        // NullPointerException here, at construction.
        super(context, values, itemListener::onItemClick, fragmentManager);
    }
}
