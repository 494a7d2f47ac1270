package com.veldetor.m_check.models;

/**
 * Reply of getVahanStatus. No member of it is read yet.
 */
public class VahanStatus {
}
