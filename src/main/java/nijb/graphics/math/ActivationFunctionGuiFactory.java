/*
 * Chooses an editor panel for an activation function by its runtime type.
 */
package nijb.graphics.math;

import nijb.graphics.neuralnets.NeuronGui;
import nijb.math.ActivationFunction;
import nijb.math.MahalanobisActivationFunction;

public class ActivationFunctionGuiFactory {
    public static ActivationFunctionGui getActivationFunctionGui(NeuronGui p, ActivationFunction af) {
        if (af instanceof MahalanobisActivationFunction) {
            return new MahalanobisActivationFunctionGui(p, (MahalanobisActivationFunction) af);
        } else {
            // Any other type, and a null function, gets no editor, so callers must check the
            // result for null.
            return null;
        }
    }
}
