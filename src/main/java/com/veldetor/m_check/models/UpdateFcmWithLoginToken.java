package com.veldetor.m_check.models;

/**
 * Reply of update_fcm_key. The app reads none of it, so it has no members.
 */
public class UpdateFcmWithLoginToken {
}
