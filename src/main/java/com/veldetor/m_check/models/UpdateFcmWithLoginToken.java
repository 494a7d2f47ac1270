package com.veldetor.m_check.models;

/**
 * Reply of update_fcm_key. No member of it is read yet.
 */
public class UpdateFcmWithLoginToken {
}
