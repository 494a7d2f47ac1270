package com.veldetor.m_check.models;

/**
 * Reply of district. The app reads none of it, so it has no members.
 */
public class DistrictResponse {
}
