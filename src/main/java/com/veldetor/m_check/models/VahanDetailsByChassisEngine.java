package com.veldetor.m_check.models;

/**
 * Reply of getVahanDetailsByChassisEngine. No member of it is read yet.
 */
public class VahanDetailsByChassisEngine {
}
