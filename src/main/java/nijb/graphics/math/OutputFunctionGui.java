/*
 * Base panel for editing an output function that holds the function and the owning neuron panel;
 * used as is, it adds no controls, and subclasses add sliders that write into _of.
 */
package nijb.graphics.math;

import nijb.graphics.neuralnets.GuiBase;
import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.OutputFunction;

public class OutputFunctionGui extends GuiBase {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public OutputFunctionGui(NeuronGui p, OutputFunction of) {
        _of = of;
        _parent = p;
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected OutputFunction _of;
    /**
     * Subclasses call causeUpdate on it after each parameter change, so the neuron is redrawn.
     */
    protected NeuronGui _parent;
}
