package com.veldetor.m_check.models;

/**
 * Reply of userRegistration. No member of it is read yet.
 */
public class UserResponse {
}
