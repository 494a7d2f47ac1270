/*
 * Declares a type with no members, used as the detail list's element type.
 */
package com.veldetor.m_check.MineMitraModule;

public class ApplicationDetailResponse {
}
