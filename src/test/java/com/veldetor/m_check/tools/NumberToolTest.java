/*
 * Checks that NumberTool.getPointDouble rounds half up to the given number of decimal places, for
 * string, double, int and long inputs, with an exact delta of 0.
 */
package com.veldetor.m_check.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberToolTest {

    @Test
    public void roundsHalfUpAtTheGivenPlaces() {
        assertEquals(2.68, NumberTool.getPointDouble(2, "2.675"), 0);
        // Halves go away from zero, so -1.25 becomes -1.3.
        assertEquals(-1.3, NumberTool.getPointDouble(1, "-1.25"), 0);
        assertEquals(3.0, NumberTool.getPointDouble(0, 2.5), 0);
        assertEquals(12.35, NumberTool.getPointDouble(2, 12.3456), 0);
        assertEquals(7.0, NumberTool.getPointDouble(3, 7), 0);
        assertEquals(9000000000.0, NumberTool.getPointDouble(1, 9000000000L), 0);
    }
}
