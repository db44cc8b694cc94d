/*
 * Draws the vertical axis. init records the position and length, chooses the tick count from the
 * available height, measures the widest tick label, and returns the x of the axis line so the
 * caller can place the rest of the diagram. draw then paints right-aligned labels, the line, major
 * ticks, midpoint minor ticks and the name.
 */
package nijb.graphics.diagram;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class YAxis extends Axis{

	public YAxis () {
		super();
	}

	public YAxis (double min, double max) {
		super(min, max);
	}

	public int init(Graphics g, int x, int y, int h) {
		_g = g;
		_x = x;
		_y = y;
		_h = h;
		int ticksize = 4, r = 0;
		FontMetrics fm = g.getFontMetrics();
		configureTicks(g, h);
		// Integer spacing can leave the top tick short of h. For example, h=130 with 5 ticks gives
		// 32, so the top tick sits at 128.
		ks_tick_dist = h/(_ticks-1);
		maxLabelWidth=0;
		for ( int i = 0; i < _ticks; i++ ) {
			double z = zeroBugFix(_min+i*real_tick_dist);
			String s = String.valueOf(z);
			int sw = fm.charsWidth(s.toCharArray(), 0, s.length());
			if( maxLabelWidth < sw ) maxLabelWidth = sw;
		}
		if ( r != 0 )
			smallDistBack(r);		
		// The axis line sits 4 px past the widest label, plus half the tick size.
		oriX = x + 4 + maxLabelWidth + ticksize/2;
		return oriX;
	}

	public void draw() {
		int ticksize = 4;
		ks_tick_dist = _h/(_ticks-1);
		FontMetrics fm = _g.getFontMetrics();
		int sh = fm.getHeight();
		// The name shifts 5 px down or up depending on the parity of the tick count.
		if ( _ticks % 2 == 0 )
			labelOffset = 5;
		else
			labelOffset = -5;
		for ( int i = 0; i < _ticks; i++ ) {
			double z = zeroBugFix(_min+i*real_tick_dist);
			String s = String.valueOf(z);
			int sw = fm.charsWidth(s.toCharArray(), 0, s.length());
			// Adding half the font height centres each label on its tick, and subtracting sw
			// right-aligns it to the widest label.
			_g.drawString(s, _x+maxLabelWidth-sw, _y+_h-i*ks_tick_dist+sh/2);
		}
		_g.drawLine(oriX, _y, oriX, _y+_h);
		for(int i = 0; i < _ticks; i++)
			_g.drawLine(oriX-ticksize/2, _y+_h-i*ks_tick_dist, oriX+ticksize/2, _y+_h-i*ks_tick_dist);
		for(int i = 0; i < _ticks-1; i++)
			_g.drawLine(oriX-ticksize/4, _y+_h-i*ks_tick_dist-ks_tick_dist/2, oriX+ticksize/4, _y+_h-i*ks_tick_dist-ks_tick_dist/2);
		drawAxisName();
	}

	public void configureTicks(Graphics g, int h) {
		FontMetrics fm = g.getFontMetrics();
		int sh = fm.getHeight();
		// Each tick needs one text height plus 10 px, with a minimum of 2. For example, h=130 and
		// sh=15 give 5.
		setMaxTicks(Math.max(2, (h/(sh+10))));
		super.configureTicks();
	}

	public void writeOffset(Graphics g, int x, int y, int s) {
		String v = "x10^" + s;
		g.drawString(v, x, y);
	}

	public void drawAxisName(){
		_g.drawString(axisName, _x, _y+_h/2+labelOffset);
	}

	protected int _h;
	protected int oriX;
	protected int labelOffset;

	protected int maxLabelWidth;
}
