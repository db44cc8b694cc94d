/*
 * Draws the oblique depth axis as a 45-degree line from (x, y) to (x+d, y-d). init stores the
 * geometry and sizes the tick count from d, and draw paints the line, short diagonal ticks with
 * labels, minor ticks at the midpoints and the name.
 */
package nijb.graphics.diagram;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class ZAxis extends Axis{

	public ZAxis () {
		super();
	}

	public ZAxis (double min, double max) {
		super(min, max);
	}

	public void init(Graphics g, int x, int y, int d) {
		_g = g;
		_x = x;
		_y = y;
		_d = d;
		configureTicks(g, d);
	}

	public void draw() {
		FontMetrics fm = _g.getFontMetrics();
		int ticksize = 2;
		// The same step is applied to both x and y, which keeps the ticks on the diagonal.
		ks_tick_dist = _d/(_ticks-1);
		_g.drawLine(_x, _y, _x+_d, _y-_d);
		// Starting at 1 leaves the corner tick, the minimum value, without a mark or label.
		for(int i=1; i<_ticks; i++){
			int px = _x+i*ks_tick_dist;
			int py = _y-i*ks_tick_dist;
			_g.drawLine(px+ticksize, py+ticksize, px-ticksize, py-ticksize);
			double z = _min+i*real_tick_dist;
			z = zeroBugFix(z);
			String s = String.valueOf(z);
			int sw = fm.charsWidth(s.toCharArray(), 0, s.length());
			_g.drawString(s, px-sw+ticksize, py-ticksize-1);
		}
		for(int i=0; i<_ticks-1; i++){
			int px = _x+i*ks_tick_dist+ks_tick_dist/2;
			int py = _y-i*ks_tick_dist-ks_tick_dist/2;
			_g.drawLine(px+ticksize/2, py+ticksize/2, px-ticksize/2, py-ticksize/2);
		}
		drawAxisName();
	}
	
	public void configureTicks (Graphics g, int w) {
		FontMetrics fm = g.getFontMetrics();
		int sh = fm.getHeight();
		setMaxTicks(Math.max(2, (w/(sh+10))));
		super.configureTicks();
	}
	
	public void drawAxisName(){
		// The name is placed beside the midpoint, offset by fixed pixel amounts.
		_g.drawString(axisName, _x+_d/2-30, _y-_d/2-20);
	}

	public void writeOffset(Graphics g, int x, int y, int s) {
		FontMetrics fm = g.getFontMetrics();
		// The text ends at x because x is moved left by the string width before drawing.
		String v = new StringBuffer().append("x10^-").append(s).toString();
		int ls = fm.charsWidth(v.toCharArray(), 0, v.length());
		x -= ls;
		g.drawString(v, x, y);
	}

	protected int _d;
}
