/*
 * Draws a pseudo-3D wire-mesh diagram of a cube of values over x and y sample vectors. The three
 * axes are crossed: the horizontal XAxis spans x, the vertical YAxis spans the z values, and the
 * oblique ZAxis spans y, so the Z and Y label and limit setters act on the "other" axis. setup
 * must run before any label setter, because those setters dereference the axes that setupAxes
 * creates. On each draw the diagram rescales the axes from the current data, lays them out from
 * the component size, and paints the back frame, then the mesh through XYZPlot, then the front
 * frame and axes.
 */
package nijb.graphics.diagram;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import nijb.math.DoubleCube;
import nijb.math.DoubleMatrix;
import nijb.math.DoubleVector;

public class XYZDiagram extends OldDiagram {

    protected DoubleVector _x;
    protected DoubleVector _y;
    protected DoubleCube _z;

    /**
     * With no data, setup substitutes empty containers, so setupAxes builds default-range axes.
     */
    public XYZDiagram (String title, String xlabel, String ylabel, String zlabel) {
	setup();
	setTitle(title);
	setXLabel(xlabel);
	setYLabel(ylabel);
	setZLabel(zlabel);
    }

    public XYZDiagram (DoubleVector x, DoubleVector y, 
		       DoubleCube z,
		       String t, String xn, String yn, String zn) {
	_x = x;
	_y = y;
	_z = z;
	setup();
	setTitle(t);
	setXLabel(xn);
	setYLabel(yn);
	setZLabel(zn);
    }
    
    /**
     * Null data fields become empty containers so that setupAxes and draw can call size() safely.
     */
    protected void setup () {
	if (_x == null) 
	    _x = new DoubleVector(0);
	if (_y == null)
	    _y = new DoubleVector(0);
	if (_z == null)
	    _z = new DoubleCube(0, 0, 0);
	setupAxes();
	_plot = new XYZPlot(_xaxis, _yaxis, _zaxis);
    }


    public XYZDiagram (DoubleVector x, DoubleVector y, 
		       DoubleCube z) {
	_x = x;
	_y = y;
	_z = z;
	setup();
    }

    public XYZDiagram (DoubleVector x, DoubleVector y,
		       DoubleMatrix z,
		       String t, String xn, String yn, String zn) {
	_x = x;
	_y = y;
	_z = new DoubleCube(z);
	setup();
	setTitle(t);
	setXLabel(xn);
	setYLabel(yn);
	setZLabel(zn);
    }

    public XYZDiagram (DoubleVector x, DoubleVector y, 
		       DoubleMatrix z) {
	_x = x;
	_y = y;
	_z = new DoubleCube(z);
	setup();
    }
    
    private void setupAxes() {
	// An empty x or y makes the product zero and selects default axes. Otherwise the vertical axis
	// takes the z range and the oblique axis takes the y range.
	if (_x.size()*_y.size() == 0) {
	    _xaxis = new XAxis();
	    _yaxis = new YAxis();
	    _zaxis = new ZAxis();
	}
	else {
	    _xaxis =new XAxis(_x.min(), _x.max());
	    _yaxis =new YAxis(_z.min(), _z.max());
	    _zaxis =new ZAxis(_y.min(), _y.max());
	}
    }

    public void setData (DoubleVector x, DoubleVector y,
			 DoubleMatrix mz) {
	setData(x, y, new DoubleCube(mz));
    }

    public void setData (DoubleMatrix m) {
	setData(new DoubleCube(m));
    }

    /**
     * Supplies index coordinates, one per cube X and Y entry, generated by fillIncremental(0.0,
     * 1.0).
     */
    public void setData (DoubleCube c) {
	DoubleVector x = new DoubleVector(c.getXSize());
	DoubleVector y = new DoubleVector(c.getYSize());
	x.fillIncremental(0.0, 1.0);
	y.fillIncremental(0.0, 1.0);
	setData(x, y, c);
    }

    /**
     * Rescales the existing axis objects in place rather than replacing them, so the plot keeps
     * the same instances it already holds.
     */
    public void setData (DoubleVector x, DoubleVector y, 
			 DoubleCube z) {
	_x = x;
	_y = y;
	_z = z;
	_xaxis.rescale(_x.min(), _x.max());
	_yaxis.rescale(_z.min(), _z.max());
	_zaxis.rescale(_y.min(), _y.max());
	_plot.setAxes(_xaxis, _yaxis, _zaxis);
    }

    public void setColor (Color c) {
	_plot.setColor(c);
    }
    
    public void setColors (Color [] cv) {
	_plot.setColors(cv);
    }

    public void setColorMode (int cm) {
	_plot.setColorMode(cm);
    }

    public void setColorModeValue (double cmv) {
	_plot.setColorModeValue(cmv);
    }

    /**
     * The z label goes on the vertical axis, which carries the z values. setYLabel below names the
     * oblique axis.
     */
    public void setZLabel (String s) {
	_yaxis.setName(s);
    }

    public void setYLabel (String s) {
	_zaxis.setName(s);
    }

    /**
     * The z limits are fixed on the vertical axis, and the y limits on the oblique axis.
     */
    public void setFixZLim (double zmin, double zmax) {
	_yaxis.setFixLim(zmin, zmax);
    }

    public void setFixYLim (double ymin, double ymax) {
	_zaxis.setFixLim(ymin, ymax);
    }

    public void unsetFixZLim () {
	_yaxis.unsetFixLim();
    }

    public void unsetFixYLim () {
	_zaxis.unsetFixLim();
    }

    public void setLineStyle(int s) {
	_plot.setLineStyle(s);
    }

    /**
     * Worked layout for w=400, h=300, label height 20 and title height 20: he=260 and ylen=130.
     * The vertical axis spans 150..280, with y0=280. If the vertical axis returns x0=50, then
     * we=340, zlen=(int)(260/2.8)=92 and xlen=248.
     */
    public void draw (Graphics g) {
	int w = getSize().width;
	int h = getSize().height;
	fillBackground(Color.lightGray);
	g.setColor(Color.black);
	drawTitle(g);
	/* Se as coordenadas não forem válidas, não refaz os eixos. */
	if (_x.size()*_y.size() > 0) {
	    _xaxis.rescale(_x.min(), _x.max());
	    _yaxis.rescale(_z.min(), _z.max());
	    _zaxis.rescale(_y.min(), _y.max());
	}
	int xlh = _xaxis.getLabelHeight(g);
	int th = getTitleHeight(g);
	// Clamping to 1 keeps the height positive when the window is smaller than the label and title.
	int he = Math.max(1, h - xlh - th); 
	int ylen = he/2;
	int x0 = _yaxis.init(g, 0, th + he/2, ylen); 
	int y0 = th + he;
	int we = w - x0 - 10;
	int zlen = (int) (Math.min(he, we) / 2.8);
	int xlen = we - zlen;
	_xaxis.init(g, x0, y0, xlen);
	_zaxis.init(g, x0, y0, zlen);
	// The plot offsets every mesh point from this pixel corner.
	origin.setElem(0, x0);
	origin.setElem(1, y0);
	g.setColor(Color.darkGray);
	// Back box edges are drawn before the mesh so that the mesh paints over them.
	g.drawLine(x0, y0-ylen, x0+zlen, y0-ylen-zlen);
	g.drawLine(x0+zlen, y0-zlen-ylen, x0+xlen+zlen, y0-zlen-ylen);
	g.drawLine(x0+zlen, y0-zlen, x0+xlen+zlen, y0-zlen);
	g.drawLine(x0+zlen, y0-zlen, x0+zlen, y0-zlen-ylen);
	g.setColor(Color.black);
	_zaxis.draw();
	_plot.draw(g, origin, _x, _y, _z);
	g.setColor(Color.darkGray);
	// Front box edges are drawn after the mesh so that they stay visible on top of it.
	g.drawLine(x0+xlen, y0-ylen, x0+xlen+zlen, y0-ylen-zlen);
	g.drawLine(x0+xlen, y0, x0+xlen+zlen, y0-zlen);
	g.drawLine(x0, y0-ylen, x0+xlen, y0-ylen);
	g.drawLine(x0+xlen, y0, x0+xlen, y0-ylen);
	g.drawLine(x0+xlen+zlen, y0-zlen, x0+xlen+zlen, y0-zlen-ylen);
	g.setColor(Color.black);
	_yaxis.draw();
	_xaxis.draw();
	// title
	FontMetrics fm = g.getFontMetrics();
	int ls = fm.charsWidth(_title.toCharArray(), 0, _title.length());
	g.drawString(_title, (w - ls)/2, 10);
    }

    public DoubleVector origin = new DoubleVector(2); // pixels
    protected XYZPlot _plot;
    protected ZAxis _zaxis;

}
