/*
 * Editor for a step output function's threshold: a name label, a slider and a value label in a
 * three-column grid. The slider calls setChanges, which maps its step into [_min, _max], writes
 * the threshold, shows it with three decimals and asks the neuron panel to redraw.
 */
package nijb.graphics.math;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.StepOutputFunction;
import nijb.util.StringUtil;

public class StepOutputFunctionGui extends OutputFunctionGui {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public StepOutputFunctionGui(NeuronGui p, StepOutputFunction of) {
        super(p, of);

        setLayout(new GridLayout(0, 3));

        // The threshold is read once, so the start position and the initial label use the same
        // value; the label shows it unformatted until the first slider move.
        double t = of.getThreshold();

        add(new Label("threshold T"));

        // add the scroll bar
        int v = (int) ((t - _min) / (_max - _min) * 100.0);
        // Steps run from 0 to 100 over [-2, 2], 0.04 each. Threshold 1.0 starts at (1 + 2) / 4 *
        // 100 = 75, and step 75 maps back to 0.75 * 4 - 2 = 1.0.
        add(_sb = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb = new Label("" + t));
    }

    //##################################################################################################################
    // protected methods
    //##################################################################################################################

    protected void setChanges() {

        // set the threshold
        double d = _sb.getValue() / 100.0 * (_max - _min) + _min;
        ((StepOutputFunction) _of).setThreshold(d);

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
    protected double _min = -2.0;
    protected double _max = 2.0;
}
