package nijb.graphics.neuralnets;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import nijb.graphics.math.ActivationFunctionGui;
import nijb.graphics.math.ActivationFunctionGuiFactory;
import nijb.graphics.math.OutputFunctionGui;
import nijb.graphics.math.OutputFunctionGuiFactory;
import nijb.math.ActivationFunction;
import nijb.math.ActivationFunctionFactory;
import nijb.math.DoubleVector;
import nijb.math.MahalanobisActivationFunction;
import nijb.math.OutputFunction;
import nijb.math.OutputFunctionFactory;
import nijb.neuralnets.NeuronBase;
import nijb.util.StringUtil;

/**
 * Panel for editing one neuron, with a slider per weight, a bias slider and choices for the
 * activation and output function; every edit is written into the neuron and then restarts the
 * parent applet.
 */
public class NeuronGui extends GuiBase {
	public NeuronGui(Applet parent, NeuronBase n, boolean supervised) 
	{
		super();

		// applet of GUI
		this._parent=parent;

		// neuron to operate on
		this._n = n;

		// supervised learning?
		this._supervised = supervised;

		_gridbag = new GridBagLayout();
		this.setLayout(_gridbag);

		// set this panel's structure

		// panel1, upper big panel for weights and bias

		// panel2, left panel for activation functions
		// panel2param: for adjusting parameters

		// panel3, right panel for output functions
		// panel3param: for adjusting parameters

		_panel1    = new Panel();

		_panel2top = new Panel();
		_panel2param = new Panel();

		_panel3top = new Panel();
		_panel3param = new Panel();

		_panel1.setLayout(new GridLayout(0,3));
		_panel2top.setLayout   (new GridLayout(0,1));
		_panel2param.setLayout(new GridLayout(0,1));
		_panel3top.setLayout   (new GridLayout(0,1));
		_panel3param.setLayout(new GridLayout(0,1));

		// set panel1 weight adjusting panel
		DoubleVector w = _n.getWeights();
		// The slider and label arrays are sized from the weight count at construction and are not
		// resized if the neuron's weights change later.
		_sb_w=new Scrollbar[w.size()];
		_lb_w=new Label[w.size()];
		for(int i=0;i<w.size();i++) {

			String s="W"+i;
			_panel1.add(new Label(s));

			// The range is 0..100 because AWT subtracts the visible amount (1) from the maximum of
			// 101; setChanges maps this range onto -1.0..1.0. The slider starts at the neuron's weight.
			_panel1.add(_sb_w[i]=new Scrollbar(Scrollbar.HORIZONTAL, (int)Math.round((w.getElem(i)+1.0)*50.0),1,0,101));
			_sb_w[i].addAdjustmentListener(new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					NeuronGui.this.setChanges();
				}
			});

			// Shows "0.00" until the first adjustment, whatever the weight.
			_panel1.add(_lb_w[i]=new Label("0.00"));
		}

		// set panel1 bias adjusting panel
		_panel1.add(new Label("Bias"));

		_panel1.add(biasScrollbar=new Scrollbar(Scrollbar.HORIZONTAL, (int)Math.round((_n.getBias()+1.0)*50.0),1,0,101));
		biasScrollbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				NeuronGui.this.setChanges();
			}
		});
		
		_panel1.add(biasLabel=new Label("0.00"));
		

		// set panel2 ActivationFunction choice panel
		_panel2top.add(new Label("activation function"));

		_ch_actfct=new Choice();

		// These entries must match the English keys in ActivationFunctionFactory, otherwise the
		// lookup returns null.
		_ch_actfct.add("dotproduct");
		_ch_actfct.add("euclidian distance");
		_ch_actfct.add("manhattan distance");
		_ch_actfct.add("max distance");
		_ch_actfct.add("min distance");
		_ch_actfct.add("mahalanobis distance");

		_ch_actfct.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) { 
				NeuronGui.this.configure(); 
			}
		});

		// select the entry of the neuron's current activation function
		for(int i=0;i<_ch_actfct.getItemCount();i++)
			if(ActivationFunctionFactory.getActivationFunction(_ch_actfct.getItem(i)).getClass().isInstance(_n.getActivationFunction()))
				_ch_actfct.select(i);

		_panel2top.add(_ch_actfct);

		// parameter GUI of the neuron's current activation function
		_afgui=ActivationFunctionGuiFactory.getActivationFunctionGui(this,_n.getActivationFunction());
		// The factory may return null, so no parameter panel is added in that case.
		if(_afgui!=null)
			_panel2param.add(_afgui);

		// set panel3 OutputFunction choice panel
		_panel3top.add(new Label("output function"));

		_ch_outfct=new Choice();

		// These names are passed unchanged to OutputFunctionFactory when a selection is made.
		_ch_outfct.add("linear");
		_ch_outfct.add("gaussian");
		_ch_outfct.add("sigmoidal");
		_ch_outfct.add("step");
		_ch_outfct.add("ramp");

		_ch_outfct.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) { 
				NeuronGui.this.configure(); 
			}
		});

		// select the entry of the neuron's current output function
		for(int i=0;i<_ch_outfct.getItemCount();i++)
			if(OutputFunctionFactory.getOutputFunction(_ch_outfct.getItem(i)).getClass().isInstance(_n.getOutputFunction()))
				_ch_outfct.select(i);
		
		_panel3top.add(_ch_outfct);

		// parameter GUI of the neuron's current output function
		_ofgui=OutputFunctionGuiFactory.getOutputFunctionGui(this,_n.getOutputFunction());
		// No null check is made here, unlike the activation function panel above.
		_panel3param.add(_ofgui);
		
		// add the panels
		addComponent(  _panel1,      1,1,2,1,GridBagConstraints.BOTH,1,1,GridBagConstraints.CENTER);
		// Row 1 spans both columns; activation controls go in column 1 and output controls in
		// column 2, each with a chooser above its parameter panel.
		addComponent(  _panel2top,   1,2,1,1,GridBagConstraints.NONE,1,1,GridBagConstraints.CENTER);
		addComponent(  _panel2param, 1,3,1,1,GridBagConstraints.HORIZONTAL,1,1,GridBagConstraints.CENTER);
		addComponent(  _panel3top,   2,2,1,1,GridBagConstraints.NONE,1,1,GridBagConstraints.CENTER);
		addComponent(  _panel3param, 2,3,1,1,GridBagConstraints.HORIZONTAL,1,1,GridBagConstraints.CENTER);

	}

	/**
	 * Wraps GridBagConstraints setup so each child is placed with a single call; the constraints
	 * must be set before add().
	 */
	protected void addComponent(
			Component component
			, int gridx
			, int gridy
			, int width
			, int height
			, int fill
			, double wx
			, double wy
			, int anchor
			) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx=gridx;
		c.gridy=gridy;
		c.gridwidth=width;
		c.gridheight=height;
		c.weightx=wx;
		c.weighty=wy;
		c.fill=fill;
		c.anchor=anchor;

		_gridbag.setConstraints(component, c);
		add(component);
	}

	/**
	 * Reads every slider, writes the mapped values into the neuron, refreshes the labels and
	 * restarts the applet.
	 */
	protected void setChanges() {
		for(int i=0;i<_n.getWeights().size();i++){
			double d=_sb_w[i].getValue();
			// Maps slider 0..100 onto -1.0..1.0, for example 0 gives -1.0, 50 gives 0.0 and 100
			// gives 1.0.
			d=d/50.0-1.0;
			_n.setWeight(i,d);
			_lb_w[i].setText(StringUtil.doubleToString(d,3));
		}

		// bias
		double d=biasScrollbar.getValue();
		d=d/50.0-1.0;
		_n.setBias(d);
		biasLabel.setText(StringUtil.doubleToString(d,3));
		
		causeUpdate();
	}

	/**
	 * Rebuilds both functions from the current choices, even when only one choice changed, so any
	 * parameters on the other function are reset to its defaults.
	 */
	protected void configure() {
		//
		// apply the selected ActivationFunction
		//
		ActivationFunction af=ActivationFunctionFactory.getActivationFunction(_ch_actfct.getSelectedItem());
		// If the name is unknown the factory returns null, and that null is set on the neuron.
		_n.setActivationFunction(af);

		_afgui=ActivationFunctionGuiFactory.getActivationFunctionGui(this,af);

		_panel2param.removeAll();
		if(_afgui!=null)
			_panel2param.add(_afgui);

		// Both containers are re-validated so the swapped parameter panel is laid out and shown.
		this.validate();
		_parent.validate();

		// In the case of MahalanobisActivationFunction disable the w sliders beyond the first two
		if(af instanceof MahalanobisActivationFunction){
			// The Mahalanobis function is built by the factory with a 2x2 matrix, so only the
			// first two weights stay editable.
			for(int i=2;i<_sb_w.length;i++){
				_sb_w[i].setEnabled(false);
				_lb_w[i].setEnabled(false);
			}
		} else {
			for(int i=2;i<_sb_w.length;i++){
				_sb_w[i].setEnabled(true);
				_lb_w[i].setEnabled(true);
			}
		}

		//
		// apply the selected OutputFunction
		//
		OutputFunction of=OutputFunctionFactory.getOutputFunction(_ch_outfct.getSelectedItem());
		_n.setOutputFunction(of);

		_ofgui=OutputFunctionGuiFactory.getOutputFunctionGui(this,of);
		_panel3param.removeAll();
		_panel3param.add(_ofgui);

		this.validate();
		_parent.validate();

		causeUpdate();
	}

	/**
	 * Restarting the parent applet is the only refresh used after a change.
	 */
	public void causeUpdate() {
		_parent.start();
	}

	/**
	 * Neuron that every control in this panel writes into.
	 */
	protected NeuronBase _n=null;


	// select which network function is to be used (combination of ActivationFunction and OutputFunction)
	protected Choice   _ch_actfct;
	protected Choice   _ch_outfct;

	protected Scrollbar[] _sb_w;

	protected Scrollbar biasScrollbar;
	protected Label biasLabel;
	protected Label[]  _lb_w;

	// top: control the NeuronBase
	protected Panel    _panel1;

	// left panel for the choice of activation functions
	protected Panel    _panel2top;

	// additional parameters for activation functions
	protected Panel    _panel2param;

	// right panel for the choice of output functions
	protected Panel    _panel3top;

	// additional parameters for output functions
	protected Panel    _panel3param;

	// to enable more flexible component arrangements
	protected GridBagLayout _gridbag;

	// supervised learning?
	private boolean _supervised=false;
	
	// parent applet, restarted if something changes
	protected Applet _parent;

	// GUI parts of ActivationFunction and OutputFunction
	protected ActivationFunctionGui _afgui;
	/**
	 * Replaced on every configure(), together with the content of its panel.
	 */
	protected OutputFunctionGui     _ofgui;
}
