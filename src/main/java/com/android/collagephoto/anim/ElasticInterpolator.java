/*
 * Maps progress t to 1 - e^(-t/a)·cos(b·t), which is 0 at t = 0 and oscillates at rate b while
 * settling toward 1.
 */
package com.android.collagephoto.anim;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
	private double a = 1;
	private double b = 10;

	public ElasticInterpolator(double a, double b) {
		super();
		this.a = a;
		this.b = b;
	}

	@Override
	public float getInterpolation(float t) {

		return (float) (-1 * Math.pow(Math.E, -t / a) * Math.cos(b * t) + 1);
	}

}
