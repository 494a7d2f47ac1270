package com.veldetor.m_check.models;

/**
 * Reply of district. No member of it is read yet.
 */
public class DistrictResponse {
}
