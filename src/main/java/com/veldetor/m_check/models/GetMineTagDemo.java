package com.veldetor.m_check.models;

/**
 * Reply of getMineTagDetails. No member of it is read yet.
 */
public class GetMineTagDemo {
}
