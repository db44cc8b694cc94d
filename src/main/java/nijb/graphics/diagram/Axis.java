package nijb.graphics.diagram;

import java.awt.Graphics;

public abstract class Axis {

	protected boolean _autoscale = true;
	
	protected double _min = 0; protected double _max = 1;
	protected int _ticks = 2; protected int _maxticks = 2;
	
	protected String axisName = "";

	// the panel on which to plot
	protected Graphics _g;

	// the coordinates of the plot
	protected int _x, _y;

	// the distance between to ticks in different units
	protected double real_tick_dist;  // the real-world distance in the data scale
	protected int ks_tick_dist;     // the kooridinate-system distance in pixel
	
	public Axis() { rescale(0,1); }
	public Axis(double min, double max) { rescale(min,max); }

	/**
	 * Rescale the axis with the specified boundaries
	 */
	public void rescale(double min, double max) {
		// Once limits are fixed, autoscale is false and rescale ignores new data ranges.
		if (_autoscale) {
			_min = min; _max = max;
			roundMin();
			configureTicks();
		}
	}

	public double min() { return _min; }
	public void setMin(double min) { _min = min; roundMin(); }
	public double max() { return _max; }
	public void setMax(double max) { _max = max; }

	/**
	 * sets the name of the axis, e.g. "time"
	 */
	public void setName(String n) {
		axisName = n;
	}
	

	/**
	 * Get the "real" coordinates from a data point
	 */
	public int pos(double arg) { 
		// Pixel offset from _min, rounded to the nearest pixel; it needs configureTicks and draw
		// (or init) to have set both tick distances.
		return (int)(0.5+ks_tick_dist/real_tick_dist*(arg-_min)); 
	}

	// implemented by sub axes
	public abstract void draw();

	// scales small ranges up by powers of ten and writes the offset
	protected int smallDist(Graphics g, int x, int y) {
		int s = 0;
		double dist = Math.abs(_max-_min);

		// Multiplies the range by 10 until its span is at least 1. The returned s must go to
		// smallDistBack to restore the limits; a zero span never ends the loop.
		while (dist < 1) {
			dist *= 10.0;
			s++;
		}
		_min *= Math.pow(10,s);
		_max *= Math.pow(10,s);

		writeOffset(g,x,y,s);
		
		return s;
	}
	public abstract void writeOffset(Graphics g, int x, int y, int offset);


	protected void smallDistBack(int s) {
		_min /= Math.pow(10,s);
		_max /= Math.pow(10,s);
	}

	
	// round the lower boundary
	protected void roundMin() {
		// The rounded minimum may move down by at most 30% of the span.
		double aa = _min-0.3*(_max-_min);
		int v = 1;
		if (Math.abs(_min) > 0.0000000001 ) {
			// log of a negative _min gives NaN, so v becomes 0 in that case.
			v = (int)(Math.log(_min)/Math.log(10)+1);
		}
		
		double a,p;
		for (p = Math.pow(10,v); true; p /= 10) {
			if (_min >= 0)
				a = (int)(_min/p)*p;
			else 
				a = (int)((_min-p)/p)*p;
			// Stops at the coarsest power of ten that stays within the 30% margin, hits _min
			// exactly, or reaches 0.
			if ((a >= aa) || (a == _min) || (a == 0)) break;
		}
		_min = a;
	}
	
	public void setMaxTicks(int maxticks) { _maxticks = Math.max(2,maxticks); }


	/**
	 * fixes the limits of the axis. Afterwards, the limits can be only set by setFixLim
	 */
	public void setFixLim(double min, double max) {
		// Autoscale is switched on briefly so rescale applies these limits, then off to hold them.
		_autoscale = true;
		rescale(min,max);
		_autoscale = false;
	}

	public void unsetFixLim() { _autoscale = true; }
	

	// compute good looking ticks
	protected void configureTicks() {
		// With _maxticks at 2 or more, the divisor is never zero.
		real_tick_dist = Math.abs(_max-_min)/(_maxticks-1);
		
		final double LOG10=Math.log(10.0);
		
		int v;
		if (real_tick_dist <= 1) {
			real_tick_dist *= 10;
			v = -1;
		}
		else {
			v = (int)(Math.log(real_tick_dist)/LOG10+1);
			real_tick_dist /= Math.pow(10,v-1);
		}
		
		// Snaps the mantissa to 2, 5 or 10. Example: span 1.75 over 4 ticks gives 0.583, times 10
		// is 5.83, snapped to 10, divided by 10 is 1.0.
		if (real_tick_dist <= 2) real_tick_dist = 2;
		else if (real_tick_dist <= 5) real_tick_dist = 5;
		else real_tick_dist = 10;
		if (v == -1)
			real_tick_dist /= 10;
		else
			real_tick_dist *= Math.pow(10,v-1);
		
		// The 0.9999 rounds up so the last tick covers _max.
		_ticks = (int)(0.9999+((_max-_min)/real_tick_dist)) + 1;
		if (_ticks < 2) { _ticks = 2; }

	}
	
	// fix bug of zero (too many digits displayed)
	protected double zeroBugFix(double z) {
		double offset;
		if (z > 0) offset = 0.5; else offset = -0.5;
		// Rounds to 4 decimals, away from zero, so float noise like 1e-17 shows as 0.0.
		return (int)(offset+z*10000.0)/10000.0;
	}
}
