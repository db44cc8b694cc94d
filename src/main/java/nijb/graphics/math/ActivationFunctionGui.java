/*
 * Base panel for editing an activation function: it extends GuiBase and only stores the function
 * being edited and the owning neuron panel, which subclasses read when their controls change.
 */
package nijb.graphics.math;

import nijb.graphics.neuralnets.GuiBase;
import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.ActivationFunction;

public class ActivationFunctionGui extends GuiBase {

    //##################################################################################################################
    // constructor
    //##################################################################################################################

    public ActivationFunctionGui(NeuronGui p, ActivationFunction af) {
        _af = af;
        _parent = p;
    }

    //##################################################################################################################
    // protected member variables
    //##################################################################################################################

    protected ActivationFunction _af;
    /**
     * Subclasses call causeUpdate on this neuron panel after writing new parameters into _af, so
     * the neuron is redrawn.
     */
    protected NeuronGui _parent;
}
