/*
 * A horizontal axis drawn from pixel (_x,_y) across _w pixels. init stores the graphics, position
 * and width and picks the tick count from the label widths. draw then lays out labelled ticks,
 * minor ticks halfway between them and a centered axis name below. The base pos mapping relies on
 * the pixel tick distance set here.
 */
package nijb.graphics.diagram;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class XAxis extends Axis {

	protected int _w;	// der x-Achsendimension
	
	public XAxis() {}

	public XAxis(double min, double max) { super(min,max); }

	// initializes the axis with its graphics context, position and width
	public void init(Graphics g, int x, int y, int w) {
		_g = g;
		_x = x; _y = y; _w = w;
		// The tick limit is the width divided by the wider of the min/max labels plus 10 px.
		// Example: w=300 with 30-px labels allows at most 7 ticks.
		configureTicks(g,w);
		// Integer division: w=300 with 7 ticks gives 50 px per tick. With uneven widths the last
		// tick can fall short of _x+_w.
		ks_tick_dist = (_w)/(_ticks-1);
	}

	public void draw() {
        FontMetrics fm = _g.getFontMetrics();
		int sh = fm.getHeight();
		    
		int tickSize = 4;		
	
		// Recomputed here because a rescale after init can change _ticks.
		ks_tick_dist = (_w)/(_ticks-1);

		// Achse zeichnen
		_g.drawLine(_x,_y,_x+_w,_y);
		
		// Ticks
		for(int i=0; i < _ticks; i++) {
			_g.drawLine(_x+i*ks_tick_dist,_y-tickSize/2,_x+i*ks_tick_dist,_y+tickSize/2);
      
			double z = _min+(i*real_tick_dist);
			// Rounding to 4 decimals keeps labels short when tick sums pick up floating-point
			// residue.
			z = zeroBugFix(z);			
			String s = String.valueOf(z);        
			int sw = fm.charsWidth(s.toCharArray(),0,s.length());
			_g.drawString(s,_x+i*ks_tick_dist-sw/2,_y+tickSize/2+1+sh);
		}
		
		// minor ticks between the labelled ticks
		for(int i=0; i < _ticks-1; i++) {
			// Minor ticks are half as tall as labelled ticks: tickSize/4 = 1 px on each side.
			_g.drawLine( _x+i*ks_tick_dist+ks_tick_dist/2, _y-tickSize/4,
							  _x+i*ks_tick_dist+ks_tick_dist/2, _y+tickSize/4);
		}
		
		drawAxisName();
	}

	public void configureTicks(Graphics g, int w) {
		FontMetrics fm = g.getFontMetrics();
		String a = String.valueOf(_min), b = String.valueOf(_max);
		int la = fm.charsWidth(a.toCharArray(),0,a.length());
		int lb = fm.charsWidth(b.toCharArray(),0,b.length());
		setMaxTicks(w/(Math.max(la,lb)+10));
		super.configureTicks();
	}


	/** 
	 * Prints the axis label 
	 */
	public void drawAxisName() {
		FontMetrics fm = _g.getFontMetrics();
		int ls = fm.charsWidth(axisName.toCharArray(),0,axisName.length());
		int x = _x+(_w-ls)/2;
		// The name sits 2.3 font heights below the axis, minus 4 px, which places it under the
		// tick labels.
		_g.drawString(axisName,x,_y+getLabelHeight(_g)-4);
	}

	public void writeOffset(Graphics g, int x, int y, int s) {
		FontMetrics fm = g.getFontMetrics();
		// The exponent text is right-aligned so that it ends at x.
		String v = "x10^-" + s;
		int ls = fm.charsWidth(v.toCharArray(),0,v.length());
		x -= ls;
		g.drawString(v,x,y);
	}
	
	/**
	 * Get the height which is required by the axis labels
	 */
	public int getLabelHeight(Graphics g) {
		int fh = g.getFontMetrics().getHeight();
		// 2.3 font heights leave room for one row of tick labels plus the axis name.
		return (int)(2.3*fh);
	}
}
