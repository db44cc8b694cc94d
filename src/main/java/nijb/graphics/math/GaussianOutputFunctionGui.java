/*
 * Editor row for a Gaussian output function's sigma: a name label, a slider and a value label,
 * laid out in three columns. Moving the slider runs setChanges, which maps the slider step
 * linearly into [_min, _max], writes it as the new sigma, shows it with three decimals and asks
 * the neuron panel to redraw. Until the first move, the value label shows sigma unformatted.
 */
package nijb.graphics.math;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.GaussianOutputFunction;
import nijb.util.StringUtil;

public class GaussianOutputFunctionGui extends OutputFunctionGui {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public GaussianOutputFunctionGui(NeuronGui p, GaussianOutputFunction of) {
        super(p, of);

        setLayout(new GridLayout(0, 3));

        add(new Label("sigma"));

        // add the slider
        int v = (int) ((of.getSigma() - _min) / (_max - _min) * 100.0);
        // A maximum of 101 with a visible amount of 1 gives steps 0 to 100. For example, sigma
        // 0.505 starts at (0.505 - 0.01) / 0.99 * 100 = 50, and step 50 maps back to 0.505.
        add(_sb = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb = new Label("" + of.getSigma()));
    }

    //##################################################################################################################
    // protected methods
    //##################################################################################################################

    protected void setChanges() {

        // set the sigma parameter
        double d = _sb.getValue() / 100.0 * (_max - _min) + _min;
        ((GaussianOutputFunction) _of).setSigma(d);

        // update the label
        _lb.setText(StringUtil.doubleToString(d, 3));

        // cause an update
        _parent.causeUpdate();
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected Scrollbar _sb;
    protected Label _lb;
    /**
     * Sigma range covered by the slider, so one step is (1.0 - 0.01) / 100 = 0.0099.
     */
    protected double _min = 0.01;
    protected double _max = 1.0;
}
