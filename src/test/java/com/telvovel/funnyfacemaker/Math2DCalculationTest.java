/*
 * Plain JVM tests, run with no Android runner, of Math2DCalculation's signed angle between two
 * vectors and its basic vector operations, using its toString with four decimals.
 */
package com.telvovel.funnyfacemaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Math2DCalculationTest {

	@Test
	public void signedAngleIsWrappedIntoMinusPiToPi() {
		// (-1, 1) and (-1, -1) lie either side of the negative x axis: their atan2 angles, ±3π/4,
		// differ by 3π/2, which must wrap to a quarter turn.
		assertEquals(Math.PI / 2, Math2DCalculation.getSignedAngleBetween(new Math2DCalculation(-1, 1),
				new Math2DCalculation(-1, -1)), 1e-6);
		assertEquals(-Math.PI / 2, Math2DCalculation.getSignedAngleBetween(new Math2DCalculation(-1, -1),
				new Math2DCalculation(-1, 1)), 1e-6);
		// Opposite vectors give π, the top of the range.
		assertEquals(Math.PI, Math2DCalculation.getSignedAngleBetween(new Math2DCalculation(1, 0),
				new Math2DCalculation(-1, 0)), 1e-6);
	}

	@Test
	public void vectorMath() {
		Math2DCalculation a = new Math2DCalculation(4, 6);
		Math2DCalculation b = new Math2DCalculation(1, 2);
		// (4, 6) − (1, 2) = (3, 4), whose length is 5.
		assertEquals(5, Math2DCalculation.getDistance(a, b), 1e-6);
		assertEquals("(3.0000, 4.0000)", Math2DCalculation.subtract(a, b).toString());
		assertEquals("(0.6000, 0.8000)", Math2DCalculation.getNormalized(new Math2DCalculation(3, 4)).toString());
		// A zero vector normalizes to zero, not NaN.
		assertEquals("(0.0000, 0.0000)", Math2DCalculation.getNormalized(new Math2DCalculation()).toString());
		// set overwrites the copied (1, 2) with (1, 1) before (4, 6) and (1, 2) are added.
		assertEquals("(6.0000, 9.0000)", new Math2DCalculation(b).set(1, 1).add(a).add(new Math2DCalculation(1, 2)).toString());
	}
}
