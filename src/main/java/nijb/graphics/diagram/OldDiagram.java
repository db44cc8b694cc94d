package nijb.graphics.diagram;

import java.awt.FontMetrics;
import java.awt.Graphics;

import nijb.graphics.common.VisBase;

/**
 *
 * The 2D Diagram base class
 *
 */

@SuppressWarnings("serial")
public abstract class OldDiagram extends VisBase {


	protected XAxis _xaxis;
	protected YAxis _yaxis;


	// should the range be variable?
	protected boolean _varXRange = true; protected boolean _varYRange = true;

	// the title of the diagram
	protected String _title = "";
	protected int _linestyle = 1;

	public OldDiagram() {
		_title = "";
	}


	// set title
	public void setTitle(String s) {
		_title = s;
	}
	
	// idea: 
	// there could be set special, node-dependend axis-layouts, for instance:
	// a time-axis 
	public void setXLabel(String s) { _xaxis.setName(s); }
	public void setYLabel(String s) { _yaxis.setName(s); }	
	
	/**
	 * sets the boundaries of the X-Coordinate-System
	 */
	public void setFixXLim(double min, double max) {	_xaxis.setFixLim(min,max);	}
	public void unsetFixXLim() { _xaxis.unsetFixLim(); }

	public void setFixYLim(double min,double max) {	_yaxis.setFixLim(min,max); }
	public void unsetFixYLim() { _yaxis.unsetFixLim(); }


	/*
		Diagram drawing functions
	*/	
	public void drawTitle(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int ls = fm.charsWidth(_title.toCharArray(),0,_title.length());
		g.drawString(_title,(getSize().width-ls)/2,10);
	}


	protected int getTitleHeight(Graphics g) {
		// An empty title takes no space; otherwise it takes the font height plus 2 pixels.
		if ("".equals(_title)) return 0;
		else return g.getFontMetrics().getHeight() + 2;
	}

	// sets the style of a line
	public abstract void setLineStyle(int linestyle);
	
}
