/*
 * Editor for the two thresholds of a ramp output function, each shown as a name label, a slider
 * and a value label in a three-column grid. Either slider runs the same setChanges. It rereads
 * both sliders, maps each step linearly into its range, writes both thresholds, formats both
 * labels to three decimals and asks the neuron panel to redraw.
 */
package nijb.graphics.math;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.RampOutputFunction;
import nijb.util.StringUtil;

public class RampOutputFunctionGui extends OutputFunctionGui {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public RampOutputFunctionGui(NeuronGui p, RampOutputFunction of) {
        super(p, of);

        setLayout(new GridLayout(0, 3));

        // --- set the first threshold ----------------------------------------------------------------------------------

        add(new Label("threshold T1"));

        // add the slider
        int v = (int) ((of.getThreshold0() - _min_0) / (_max_0 - _min_0) * 100.0);
        // Steps run from 0 to 100 over [-1, 1], so one step is 0.02, and threshold 0.0 starts at
        // (0.0 + 1) / 2 * 100 = 50. The cast truncates, so 0.333 lands on step 66, which maps back
        // to 0.32.
        add(_sb_0 = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb_0.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb_0 = new Label("" + of.getThreshold0()));

        // --- set the second threshold ----------------------------------------------------------------------------------

        add(new Label("threshold T2"));

        // add the slider
        v = (int) ((of.getThreshold1() - _min_1) / (_max_1 - _min_1) * 100.0);
        // The two sliders are independent, so T1 may end up above T2. Since setChanges rewrites
        // both thresholds, moving one slider also snaps the other threshold to its current step.
        add(_sb_1 = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb_1.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb_1 = new Label("" + of.getThreshold1()));
    }

    //##################################################################################################################
    // protected methods
    //##################################################################################################################

    protected void setChanges() {

        // set the first threshold parameter
        double d = _sb_0.getValue() / 100.0 * (_max_0 - _min_0) + _min_0;
        ((RampOutputFunction) _of).setThreshold0(d);

        // update the label
        _lb_0.setText(StringUtil.doubleToString(d, 3));

        // set the second threshold parameter
        d = _sb_1.getValue() / 100.0 * (_max_1 - _min_1) + _min_1;
        ((RampOutputFunction) _of).setThreshold1(d);

        // update the label
        _lb_1.setText(StringUtil.doubleToString(d, 3));

        // cause an update
        _parent.causeUpdate();
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected Scrollbar _sb_0;
    protected Scrollbar _sb_1;
    protected Label _lb_0;
    protected Label _lb_1;
    /**
     * Ranges for T1 (_min_0, _max_0) and T2 (_min_1, _max_1). The constructor and setChanges both
     * read them, so changing a pair moves the start position and the written values together.
     */
    protected double _min_0 = -1.0;
    protected double _max_0 = 1.0;
    protected double _min_1 = -1.0;
    protected double _max_1 = 1.0;

}
