package com.veldetor.m_check.models;

/**
 * Reply of getVahanDetailsByChassisEngine. The app reads none of it, so it has no members.
 */
public class VahanDetailsByChassisEngine {
}
