/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.veldetor.m_check.models;

public class SubmitData {
}
