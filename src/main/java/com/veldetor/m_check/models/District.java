package com.veldetor.m_check.models;

/**
 * Reply of getAuthDistrict. No member of it is read yet.
 */
public class District {
}
