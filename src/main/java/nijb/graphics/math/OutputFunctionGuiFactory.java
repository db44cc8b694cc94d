/*
 * Chooses an editor panel for an output function by testing its runtime type against the four
 * known output functions in turn.
 */
package nijb.graphics.math;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.GaussianOutputFunction;
import nijb.math.OutputFunction;
import nijb.math.RampOutputFunction;
import nijb.math.SigmoidOutputFunction;
import nijb.math.StepOutputFunction;

public class OutputFunctionGuiFactory {
    /**
     * Unknown types, and a null function, fall through to a plain OutputFunctionGui without
     * controls, so this method never returns null.
     */
    public static OutputFunctionGui getOutputFunctionGui(NeuronGui p, OutputFunction of) {
        if (of instanceof GaussianOutputFunction) {
            return new GaussianOutputFunctionGui(p, (GaussianOutputFunction) of);
        } else if (of instanceof SigmoidOutputFunction) {
            return new SigmoidOutputFunctionGui(p, (SigmoidOutputFunction) of);
        } else if (of instanceof StepOutputFunction) {
            return new StepOutputFunctionGui(p, (StepOutputFunction) of);
        } else if (of instanceof RampOutputFunction) {
            return new RampOutputFunctionGui(p, (RampOutputFunction) of);
        } else {
            // default case
            return new OutputFunctionGui(p, of);
        }
    }
}
