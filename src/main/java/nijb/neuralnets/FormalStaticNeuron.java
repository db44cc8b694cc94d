package nijb.neuralnets;

import nijb.math.ActivationFunction;
import nijb.math.DoubleVector;
import nijb.math.OutputFunction;

/**
   A FormalStaticNeuron.  Combines a weighted input with a bias and
   computes an activation and an output value.  The Neuron learns by
   minimizing an error signal. Additionally, the actfunc might change
   the weight parameters and the output function might also change.
*/
public class FormalStaticNeuron extends NeuronBase
{
    public FormalStaticNeuron() 
    { 
        super();
    }
    /**
     * ilsize sets the length of x and w; both functions are attached to this neuron's vectors.
     */
    public FormalStaticNeuron(int ilsize, ActivationFunction af, OutputFunction of) 
    { 
        super(ilsize,af,of);
    }
    /**
       Modify learning parameters for the output and the activation
       function.  Attention: This function is not defined for all activation
       and output functions!
    */
    public DoubleVector learn(double learnrate)
    {
        // propagate the error through the output function
        double d = _outputfunc.backPropagate(_error);
        // learn output function itself
        _outputfunc.learn(_error, learnrate);
        // learn parameters of the activation function
        DoubleVector dw = new DoubleVector( _actfunc.backPropagateW(d) );
        // w = w + dw * learnrate
        _w.add( dw.mul(learnrate) );
        // return the error for the input
        return _actfunc.backPropagateX(d);
    }
    /**
     * Uses the error and state of the last compute. Unlike learn, this changes neither w nor the
     * output function's parameters, so it can be called repeatedly.
     */
    public DoubleVector backpropagateX()
    {
        return _actfunc.backPropagateX( _outputfunc.backPropagate(_error));
    }
}
