package com.veldetor.m_check.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds a number to a given count of decimal places and returns it as a double; the int, long and
 * String overloads behave the same after conversion.
 */
public class NumberTool {
    public static double getPointDouble(int scale, double value) {
        // HALF_UP rounds a tie away from zero. The double constructor
        // keeps the binary value exactly, so 2.675 at 2 places gives 2.67, while the String
        // overload given "2.675" gives 2.68.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getPointDouble(int scale, int value) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getPointDouble(int scale, long value) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getPointDouble(int scale, String value) {
        // Throws NumberFormatException on text that is not a plain decimal number, and a null
        // string throws as well.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
