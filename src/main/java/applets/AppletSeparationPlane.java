/*
 * Samples a two-input neuron over a 41 by 41 grid on [-1,1] x [-1,1] and shows its output as a
 * colored surface, with a vertical scrollbar that sets the color threshold. init builds the grid
 * vector, the neuron, the plot, the scrollbar panel and a NeuronGui bound to this applet and the
 * neuron. start recomputes the whole grid from the neuron's current state, updates the threshold
 * label and passes the data to the plot. Each scrollbar move calls start again.
 */
package applets;

import java.applet.Applet;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.diagram.XYZDiagram;
import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.DotproductActivationFunction;
import nijb.math.DoubleMatrix;
import nijb.math.DoubleVector;
import nijb.math.LinearOutputFunction;
import nijb.neuralnets.FormalStaticNeuron;
import nijb.util.StringUtil;

/**
 *
 * AppletSeparationPlane plots a linear separation plane (one output neuron with two inputs).
 */


public class AppletSeparationPlane extends Applet {

	private XYZDiagram _outplot;
	private FormalStaticNeuron _n;
	
	private NeuronGui _n_gui;

	// secondary panel for netoutput plot
	private Panel _outpanel;
	private Scrollbar _sb;
	private Label [] _lb;

	private DoubleVector _x0;
	
	public void init() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		_x0 = new DoubleVector(_resDim);
		// One coordinate vector, filled from x_limit_0 with step res, serves as both the x0 and
		// the x1 axis in setData, because both ranges start at -1.
		_x0.fillIncremental(x_limit_0,res);

		
		_n = new FormalStaticNeuron(2,new DotproductActivationFunction(),new LinearOutputFunction());
		_n.initWeights(0.0,0.0);

		_outplot  = new XYZDiagram("Netoutput","x0","x1","y");
		_outplot.setColorMode(1);
				
		_outpanel = new Panel(); _outpanel.setLayout(new GridBagLayout());

		// With a visible amount of 1, AWT limits the value to -150..99, so the threshold
		// value/-100 spans 1.5 at the top down to -0.99 at the bottom.
		_sb = new Scrollbar(Scrollbar.VERTICAL,0,1,-150,100);
		_sb.addAdjustmentListener(
		  new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Any scrollbar change rebuilds the whole surface, not just the threshold.
				start();
			}
		  }
		);
		
		_lb = new Label[2];
		_lb[0] = new Label("Threshold");
		_lb[1] = new Label(""+_sb.getValue());
		c.weightx = 1.0; c.gridx = 0; c.gridy = 0; c.weighty = 0; c.anchor = GridBagConstraints.SOUTH;
		_outpanel.add(_lb[0],c);

		c.gridx = 0; c.gridy = 1; c.weighty = 1;	c.fill = GridBagConstraints.VERTICAL; c.anchor = GridBagConstraints.CENTER;
		_outpanel.add(_sb,c);

		c.gridx = 0; c.gridy = 2; c.weighty = 0; c.fill = GridBagConstraints.NONE; c.anchor = GridBagConstraints.NORTH;
		_outpanel.add(_lb[1],c);
		
		
		c.gridx = 0; c.gridy = 0; c.weightx = 1.0; c.weighty = 1; c.fill = GridBagConstraints.BOTH; 
		add(_outplot,c);

		c.gridx = 1; c.gridy = 0; c.weightx = 0; c.weighty = 1; c.fill = GridBagConstraints.VERTICAL; 
		add(_outpanel,c);		


		_n_gui = new NeuronGui(this,_n,true);
		c.gridx = 0; c.gridy = 1; c.weightx = 1.0; c.weighty = 0; c.gridwidth = GridBagConstraints.REMAINDER; c.fill = GridBagConstraints.HORIZONTAL; 
		add(_n_gui,c);
	}
	
	public void start() {
		DoubleVector input = new DoubleVector(2);
		DoubleMatrix output = new DoubleMatrix(_resDim,_resDim);
		double n_output;

		for (int x = 0; x < _resDim; x++) {
		  for (int y = 0; y < _resDim; y++) {
		    // Grid index to coordinate with res = 0.05: x=0 gives -1, x=20 gives 0, x=40 gives 1.
		    input.setElem(0,x*res+x_limit_0); input.setElem(1,y*res+y_limit_0);
			n_output = _n.compute(input);			
			// The row index is the x1 step and the column index is the x0 step.
			output.setElem(y,x,n_output);
		  }
		}
		


		// Example: a scrollbar value of -50 gives a threshold of 0.5, shown with 3 digits and used
		// as the plot's color split.
		_lb[1].setText(StringUtil.doubleToString(_sb.getValue()/-100.0,3));
		_outplot.setColorModeValue(_sb.getValue()/-100.0);
		_outplot.setData(_x0,_x0,output);
		_outplot.repaint();
		// All three axes get the same fixed limits, so the view does not rescale to each new
		// surface.
		_outplot.setFixXLim(-0.90,0.85);
		_outplot.setFixYLim(-0.90,0.85);
		_outplot.setFixZLim(-0.90,0.85);
	}
	
	private static int x_limit_0 = -1; private static int x_limit_1 = 1;
	private static int y_limit_0 = -1;
	
	/**
	 * Instance initializers run before init, so res = (1 - -1)/40 = 0.05 is set before the grid is
	 * filled.
	 */
	private int _resDim = 41; private double res = (x_limit_1-x_limit_0)/(double)(_resDim-1);

}
