/*
 * Holds one fixed string in LiveData for the user-manual screen. The constructor sets it, and
 * getText exposes it read-only.
 */
package com.veldetor.m_check.ui.contact_docm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ContactDOCMViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public ContactDOCMViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
