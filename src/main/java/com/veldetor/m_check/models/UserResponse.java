package com.veldetor.m_check.models;

/**
 * Reply of userRegistration. The app reads none of it, so it has no members.
 */
public class UserResponse {
}
