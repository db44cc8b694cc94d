/*
 * Renders each z layer of a cube as a wire mesh in an oblique projection. The first pass joins
 * neighbouring x samples at each y, and the second joins neighbouring y samples at each x. A
 * point's screen position is the origin plus its x pixel and its y pixel horizontally, and it
 * rises by its y pixel plus its z pixel. This makes the oblique axis run at 45 degrees. Colour
 * comes either from one colour per layer, cycling through _colors, or from a red/green threshold
 * test.
 */
package nijb.graphics.diagram;

import java.awt.Color;
import java.awt.Graphics;

import nijb.math.DoubleCube;
import nijb.math.DoubleVector;

public class XYZPlot extends OldXYPlot {

    protected ZAxis _zaxis;
    protected Color [] _colors;

    /**
     * The colour list starts with the inherited single colour as its only entry.
     */
    public XYZPlot (XAxis xaxis, YAxis yaxis, ZAxis zaxis) {
	super(xaxis, yaxis);
	_zaxis = zaxis;
	_colors = new Color [1];
	_colors[0] = _color;
    }

    /**
     * Only the x and y axes are replaced; _zaxis keeps the instance given to the constructor.
     */
    public void setAxes (XAxis xaxis, YAxis yaxis, ZAxis zaxis) {
	super.setAxes(xaxis, yaxis);
    }

    public void draw (Graphics g, DoubleVector origin, 
		      DoubleVector x, DoubleVector y, 
		      DoubleCube z) {
	// Adding 0.5 before truncating rounds the origin to the nearest pixel.
	int ox = (int) (0.5 + origin.getElem(0));
	int oy = (int) (0.5 + origin.getElem(1));
	for (int iz = 0; iz < z.getZSize(); iz++) {
	    // mode 0: one colour per layer; mode 1: red/green by threshold
	    if (_colorMode == 0) 
		g.setColor(_colors[iz % _colors.length]);
	    // The loop stops at size-1 because each segment needs the sample at ix+1.
	    for (int ix = 0; ix < x.size()-1; ix++) {
		int x0 = (int) (0.5 + _xaxis.pos(x.getElem(ix)));
		int x1 = (int) (0.5 + _xaxis.pos(x.getElem(ix+1)));
		for (int iy = 0; iy < y.size(); iy++) {
		    int y0 = (int) (0.5 + _zaxis.pos(y.getElem(iy)));
		    int z0 = (int) (0.5 + _yaxis.pos(z.getElem(iz, iy, ix)));
		    int z1 = (int) (0.5 + _yaxis.pos(z.getElem(iz, iy, ix+1)));
		    // Red is used only when both ends are at or below the threshold. For example, with
		    // threshold 0, values -1 and 2 give green.
		    if (_colorMode == 1){
			if (z.getElem(iz, iy, ix) <= _colorModeValue 
			    && z.getElem(iz, iy, ix+1) <= _colorModeValue)
			    g.setColor(red);
			else 
			    g.setColor(green);
		    } 
		    // The oblique offset y0 moves the point right and up by the same amount.
		    g.drawLine(ox+x0+y0, oy-y0-z0, ox+x1+y0, oy-y0-z1);		    
		}
	    }
	    for (int ix = 0; ix < x.size(); ix++) {
		int x0 = (int) (0.5 + _xaxis.pos(x.getElem(ix)));
		for (int iy = 0; iy < y.size()-1; iy++) {
		    int y0 = (int) (0.5 + _zaxis.pos(y.getElem(iy)));
		    int y1 = (int) (0.5 + _zaxis.pos(y.getElem(iy+1)));
		    int z0 = (int) (0.5 + _yaxis.pos(z.getElem(iz, iy, ix)));
		    int z1 = (int) (0.5 + _yaxis.pos(z.getElem(iz, iy+1, ix)));
		    if (_colorMode == 1) {
			if (z.getElem(iz, iy, ix) <= _colorModeValue 
			    && z.getElem(iz, iy+1, ix) <= _colorModeValue)
			    g.setColor(red);
			else 
			    g.setColor(green);
		    } 
		    g.drawLine(ox+x0+y0, oy-y0-z0, ox+x0+y1, oy-y1-z1);		    
		}
	    }
	}
    }
    
    /**
     * An empty array is ignored, which keeps the modulo in draw from dividing by zero.
     */
    public void setColors (Color [] cv) {
       if (cv.length > 0)
           _colors = cv;
    }
    
    /**
     * This also overwrites the first entry of the current array, which is the caller's array after
     * setColors.
     */
    public void setColor (Color c) {
       super.setColor(c);
       _colors[0] = c;
    }

    public void setColorMode (int cm) {
	_colorMode = cm;
    }

    public void setColorModeValue (double cmv) {
	_colorModeValue = cmv;
    }

    protected int _colorMode = 0;
    protected double _colorModeValue = 0.0;

    protected Color green = new Color(0, 150, 0);
    protected Color red = new Color(200, 0, 0);

}
