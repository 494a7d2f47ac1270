package com.veldetor.m_check.models;

/**
 * Reply of CheckingAlert. No member of it is read yet.
 */
public class CheckAlerts {
}
