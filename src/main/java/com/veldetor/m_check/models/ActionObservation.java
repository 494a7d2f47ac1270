package com.veldetor.m_check.models;

/**
 * Reply of PostActionObservation. No member of it is read yet.
 */
public class ActionObservation {
}
