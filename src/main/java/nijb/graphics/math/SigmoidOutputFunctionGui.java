/*
 * Editor for a sigmoid output function's shift and steepness, each shown as a name label, a slider
 * and a value label in a three-column grid. Either slider calls setChanges, which maps both slider
 * steps into their ranges, writes shift and steepness, shows both with two decimals and asks the
 * neuron panel to redraw. Because of this, moving one slider also rewrites the other parameter
 * from its step.
 */
package nijb.graphics.math;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.SigmoidOutputFunction;
import nijb.util.StringUtil;

public class SigmoidOutputFunctionGui extends OutputFunctionGui {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public SigmoidOutputFunctionGui(NeuronGui p, SigmoidOutputFunction of) {
        super(p, of);

        setLayout(new GridLayout(0, 3));

        // --- set the shift ----------------------------------------------------------------------------------

        add(new Label("shift"));

        // add the slider
        int v = (int) ((of.getShift() - _min_o) / (_max_o - _min_o) * 100.0);
        // Shift covers [-2, 2] in 100 steps of 0.04, so shift 0.0 starts at (0 + 2) / 4 * 100 =
        // 50. A shift of 0.01 truncates to the same step 50 and is written back as 0.0.
        add(_sb_o = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb_o.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb_o = new Label("" + of.getShift()));

        // --- set the steepness ----------------------------------------------------------------------------------

        add(new Label("steepness"));

        // add the slider
        v = (int) (of.getSteepness() / (_max_s - _min_s) * 100.0);
        // The start position divides by the range without subtracting _min_s, which matches
        // setChanges only while _min_s is 0. With that, steepness 10 starts at step 10 and maps
        // back to 10, one step being one unit of steepness.
        add(_sb_s = new Scrollbar(Scrollbar.HORIZONTAL, v, 1, 0, 101));
        _sb_s.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                setChanges();
            }
        });

        // add the number representation
        add(_lb_s = new Label("" + of.getSteepness()));
    }

    //##################################################################################################################
    // protected methods
    //##################################################################################################################

    protected void setChanges() {

        // set the shift parameter
        double d = _sb_o.getValue() / 100.0 * (_max_o - _min_o) + _min_o;
        ((SigmoidOutputFunction) _of).setShift(d);

        // update the label
        _lb_o.setText(StringUtil.doubleToString(d, 2));

        // set the steepness parameter
        d = _sb_s.getValue() / 100.0 * (_max_s - _min_s) + _min_s;
        ((SigmoidOutputFunction) _of).setSteepness(d);

        // update the label
        _lb_s.setText(StringUtil.doubleToString(d, 2));

        // cause an update
        _parent.causeUpdate();
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected Scrollbar _sb_o;
    protected Scrollbar _sb_s;
    protected Label _lb_o;
    protected Label _lb_s;
    protected double _min_o = -2.0;
    protected double _max_o = 2.0;
    /**
     * Steepness range, so at step 0 setChanges writes a steepness of 0.
     */
    protected double _min_s = 0.0;
    protected double _max_s = 100.0;
}
