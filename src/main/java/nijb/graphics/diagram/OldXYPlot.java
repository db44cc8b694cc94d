/*
 * Draws one data series onto a Graphics, using an x and a y axis to map data values to pixel
 * offsets from a given origin. Depending on the line style, points are drawn as dots, a connected
 * polyline or bars, with optional vertical marker lines. Y offsets are subtracted because screen y
 * grows downward. addLine draws a single segment in data coordinates in its own color and then
 * restores the series color.
 */
package nijb.graphics.diagram;

import java.awt.Color;
import java.awt.Graphics;

import nijb.math.DoubleVector;

public class OldXYPlot {


	protected XAxis _xaxis;
	protected YAxis _yaxis;

	public OldXYPlot(XAxis xaxis, YAxis yaxis) {
		setAxes(xaxis,yaxis);
	}
	
	public void setAxes(XAxis xaxis, YAxis yaxis) {
		_xaxis = xaxis;
		_yaxis = yaxis;
	}	
	
	public void draw(Graphics g, DoubleVector origin, DoubleVector x, DoubleVector y, DoubleVector m) {
		int x0 = (int)(0.5+origin.getElem(0));
		int y0 = (int)(0.5+origin.getElem(1));

		// The polyline starts at the first point, so its first segment has zero length. x and y
		// must not be empty.
		int ox = (int)(0.5+x0+_xaxis.pos(x.getElem(0)));
		int oy = (int)(0.5+y0-_yaxis.pos(y.getElem(0)));

		int bx;

		g.setColor(_color);
		for (int i = 0; i < x.size(); i++) {
			int xp = (int)(0.5+x0+_xaxis.pos(x.getElem(i)));
			int yp = (int)(0.5+y0-_yaxis.pos(y.getElem(i)));

			// Style 0 draws 4-pixel dots, 1 draws connected lines and 2 draws bars. Any other
			// value draws nothing.
			switch (_linestyle) {
				case 0:
					g.fillOval(xp-2,yp-2,4,4);
					break;
				case 1:
					g.drawLine(ox,oy,xp,yp);
					ox = xp; oy = yp;
					break;
					
				case 2:
					// Bar width comes from the pixel gap between the first two x values, so style
					// 2 needs at least two points. Each bar reaches from the point down to the
					// origin row y0.
					bx = (int)(0.5+_xaxis.pos(x.getElem(1))-_xaxis.pos(x.getElem(0)));
					g.setColor(_color);
					g.fillRect(xp-bx/2,yp,bx,y0-yp);
					g.setColor(Color.black);
					g.drawRect(xp-bx/2,yp,bx,y0-yp);
					break;

			}
		}

		if (m != null) {
			// Each marker line spans the full y-axis range, from min to max.
			int ymax = (int)(0.5+y0-_yaxis.pos(_yaxis.max()));
			int ymin = (int)(0.5+y0-_yaxis.pos(_yaxis.min()));
			
			for (int i = 0; i < m.size(); i++) {
				int xp = (int)(0.5+x0+_xaxis.pos(m.getElem(i)));
				g.drawLine(xp,ymin,xp,ymax);
			}
		}
	}


	protected Color _color = Color.blue;
	public void setColor(Color c) { _color = c; }

	protected int _linestyle = 1;
	public void setLineStyle(int s) { _linestyle = s; }

	public void addLine(Graphics g, DoubleVector origin, Color c, double x0, double y0, double x1, double y1) {
		int xu = (int)(0.5+origin.getElem(0));
		int yu = (int)(0.5+origin.getElem(1));
		
		g.setColor(c);
		g.drawLine((int)(xu+0.5+_xaxis.pos(x0)),
				   (int)(yu+0.5-_yaxis.pos(y0)),
				   (int)(xu+0.5+_xaxis.pos(x1)),
				   (int)(yu+0.5-_yaxis.pos(y1)));
		// The series color is restored so later draws are not left in c.
		g.setColor(_color);
	}
}
