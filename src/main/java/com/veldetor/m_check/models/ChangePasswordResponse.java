package com.veldetor.m_check.models;

/**
 * Reply of changePassword. No member of it is read yet.
 */
public class ChangePasswordResponse {
}
