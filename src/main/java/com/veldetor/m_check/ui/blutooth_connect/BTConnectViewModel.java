/*
 * Holds a fixed placeholder string in LiveData for the Bluetooth connect screen. The constructor
 * sets it once and nothing changes it afterwards.
 */
package com.veldetor.m_check.ui.blutooth_connect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BTConnectViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public BTConnectViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is BLUETOOTH CONNECT");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
