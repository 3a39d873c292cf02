package com.telvovel.funnyfacemaker;

import android.annotation.SuppressLint;

/**
 * A mutable 2D vector. Static helpers return new instances, while add and set change this one and
 * return it for chaining.
 */
public class Math2DCalculation {
	private float x;
	private float y;

	public Math2DCalculation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Math2DCalculation(Math2DCalculation vector) {
		this.x = vector.x;
		this.y = vector.y;
	}

	public Math2DCalculation() {
		this.x = 0.0f;
		this.y = 0.0f;
	}

	/*
	 * Calculate the distance between two vectors Usage: float distance =
	 * Math2DCalculation.getDistance(a,b); //Explanation: //a,b is the point vector in 2d
	 */
	public static float getDistance(Math2DCalculation a, Math2DCalculation b) {
		return Math2DCalculation.subtract(a, b).getLength();
	}

	/*
	 * Normalizes a vector Usage: Math2DCalculation.getNormalized(vector2d)
	 * //Explanation: //A Unit vector
	 */
	public static Math2DCalculation getNormalized(Math2DCalculation vector) {

		float length = vector.getLength();
		// A zero-length vector comes back as a (0,0) copy instead of dividing by zero into NaN.
		if (length == 0)
			return new Math2DCalculation(vector);

		return new Math2DCalculation(vector.x / length, vector.y / length);
	}

	/*
	 * Returns the signed angle measured from vector a to b. Creates
	 * normalized vectors for a and b. Usage: float angle =
	 * Math2DCalculation.getSignedAngleBetween(a,b)
	 */

	public static float getSignedAngleBetween(Math2DCalculation a,
			Math2DCalculation b) {
		Math2DCalculation normalizedA = Math2DCalculation.getNormalized(a);
		Math2DCalculation normalizedB = Math2DCalculation.getNormalized(b);

		double aX = normalizedA.x;
		double aY = normalizedA.y;

		double bX = normalizedB.x;
		double bY = normalizedB.y;

		// Wrapped into (-π, π]. For example, a = (-1,1) and b = (-1,-1) give π/2, not -3π/2.
		double angle = Math.atan2(bY, bX) - Math.atan2(aY, aX);
		if (angle > Math.PI)
			angle -= 2 * Math.PI;
		else if (angle <= -Math.PI)
			angle += 2 * Math.PI;
		return (float) angle;
	}

	/*
	 * Subtracts a vector from another Usage: Math2DCalculation.subtract(a,b)
	 * //Explanation: //a point vector in 2d
	 */
	public static Math2DCalculation subtract(Math2DCalculation a,
			Math2DCalculation b) {
		return new Math2DCalculation(a.x - b.x, a.y - b.y);
	}

	/*
	 * Adds another vector to this one and returns this vector
	 */
	public Math2DCalculation add(Math2DCalculation vector) {
		this.x += vector.getX();
		this.y += vector.getY();
		return this;
	}

	/*
	 * Returns the length of the vector
	 */
	public float getLength() {
		return (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
	}

	/** @return the x */
	public float getX() {
		return this.x;
	}

	/** @return the y */
	public float getY() {
		return this.y;
	}

	/** Sets the vector */
	public Math2DCalculation set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Sets the vector */
	public Math2DCalculation set(Math2DCalculation v) {
		this.x = v.getX();
		this.y = v.getY();
		return this;
	}

	/**
	 * @return the string representation
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public String toString() {
		// Uses the default locale, so the decimal separator may be a comma.
		return String.format("(%.4f, %.4f)", x, y);
	}

}
