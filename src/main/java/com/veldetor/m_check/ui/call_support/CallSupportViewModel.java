/*
 * Keeps a single fixed string in LiveData for the call-support screen. The constructor sets it,
 * and getText exposes it read-only.
 */
package com.veldetor.m_check.ui.call_support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CallSupportViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public CallSupportViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
