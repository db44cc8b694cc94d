package nijb.neuralnets;

import java.util.Random;

import nijb.math.ActivationFunction;
import nijb.math.DoubleVector;
import nijb.math.OutputFunction;

/**
   A feed-forward neuron.
   <p>Input: A vector of doubles (without bias). Note that the bias is
   a separate parameter of Neuron.
   <p>Parameters: Weights w (size equals the input size) and scalar
   bias.
   <p>Input vector values x are weighted with w by using an ActivationFunction,
   the bias is added, and the OutputFunction creates the output value:
   <pre>
   z=a(x,w)+bias.
   y=f(z)
   </pre>.
*/
public abstract class NeuronBase
{
    /**
     * compute replaces _x with the caller's vector instead of copying it.
     */
    protected DoubleVector _x;

    /**
     * _w is handed to the activation function, and initWeights, setWeight and learn change it in
     * place, so the function sees every change without being attached again.
     */
    protected DoubleVector _w;
    protected double _bias = 0; 

    protected double _z;
    protected double _y;

    protected double _error;

    protected ActivationFunction _actfunc;
    protected OutputFunction _outputfunc;

    protected String _name;

    public NeuronBase() 
    { 
        // Both functions stay null here; set them before compute or toString.
        setup(1);
    }
    public NeuronBase(int ilsize, ActivationFunction af, OutputFunction of) 
    { 
        // setup has to run first, since setActivationFunction hands the new x and w vectors to the
        // function.
        setup(ilsize);
        setActivationFunction(af);
        setOutputFunction(of);
    }

    private void setup(int ilsize)
    {
        _x = new DoubleVector(ilsize);
        _w = new DoubleVector(ilsize);

        _x.fill(0.0);
        _bias = 0;
        _w.fill(0.0);

        _z = 0;
        _y = 0;      
    }

    /**
       Set an activation function.
       @param af The activation function
    */
    public void setActivationFunction(ActivationFunction af ) 
    { 
        _actfunc = af; 
        // af is dereferenced, so null fails here.
        _actfunc.setInput(_x);
        _actfunc.setWeight(_w);
    }
    /**
       Set an output function.
       @param of The output function
    */
    public void setOutputFunction(OutputFunction of) { _outputfunc = of; }

    /**
       Initialize the weight vector (a neuronal network parameter).
       @param w The new weight values.  Note the the neuron's
       weight parameters are replaced by a copy of w.
       @exception IllegalArgumentException If the length of the new weight vector w
       and the current weight vector differ.
    */
    public void initWeights(DoubleVector w) throws IllegalArgumentException
    {
        // Only the length is checked; the values are copied into the existing vector so the
        // activation function keeps seeing it.
        if( _w.size()!=w.size() )
            throw new IllegalArgumentException( "weight-vector has wrong length (expected " +
                                                _w.size() + " but was " + w.size() + ")" );
        // overwrite weight parameters (same function is computed)
        _w.copy(w);
    }
    /**
       Set one weight value.
       @param i The weight index
       @param w The weight value
       @exception IllegalArgumentException if i is an invalid index
    */
    public void setWeight(int i, double w)
        throws IllegalArgumentException
    {
        if( i<0 || i>=_w.size() )
            throw new IllegalArgumentException("weight index out of range");
        _w.setElem(i, w);
    }
    /**
       Initialize the weight vector with a defined interval and a default random-generator.
       @param min The minimum weight
       @param max The maximum weight
    */
    public void initWeights(double min, double max)
    {
        // A new generator each call, so calls in the same millisecond still draw different weights.
        initWeights(min, max, new Random());
    }
    /**
       Initialize the weight vector with a defined interval and a custom random-generator.
       @param min The minimum weight
       @param max The maximum weight
       @param rand The random-generator
    */
    public void initWeights(double min, double max, Random rand)
    {
        // Each weight is uniform in [min, max); for example min -1 and max 1 give nextDouble*2-1.
        for( int i=0; i<_w.size(); i++ )
            _w.setElem(i, rand.nextDouble()*(max-min)+min );
    }
    /**
       Get the weight vector.
       @return DoubleVector
    */
    public DoubleVector getWeights() { return _w; }
    /**
       Get the input vector.
       @return DoubleVector
    */
    public DoubleVector getInput() { return _x; }
    /**
       Get the bias.
       @return double
    */
    public double getBias() { return _bias; }
    /**
       Get the neuron's state, which is the activation of the inputs plus the bias.
       @return double
    */
    public double getState() { return _z; }

    public void setBias(double bias) { _bias = bias; }
    /**
     * y is not updated until the next compute.
     */
    public void setState(double z) { _z = z; }
    /**
       Get the output, which it the representative value of the neuron
       @return double
    */
    public double getOutput() { return  _y; }

    /**
       Compute the state, which is the activation of all inputs
       and additionally the bias.
    */
    protected double computeActivation(DoubleVector x)
    {
        // The new x is passed on each call because _x is replaced, not filled.
        _x = x;
        _actfunc.setInput(_x);
        // Example: an activation of 0.7 and a bias of -0.2 give z=0.5.
        return _z = _actfunc.computeActivation()+_bias;
    }
    /**
       Compute the output, which is a function of the neuron's state.
       @return double
    */
    protected double computeOutput()
    {
        // Output functions cache z and y here for later backPropagate and learn calls, so compute
        // must run before learning.
        _y = _outputfunc.f(_z);
        return _y;
    }
    /**
       Compute activation and output.
    */
    public double compute(DoubleVector x)
    {
        computeActivation(x);
        return computeOutput();
    }
    /**
       Gives detailled information.
       @return String
    */
    public String toString()
    {
        // debug output
        StringBuffer s = new StringBuffer();
        s.append("x:").append(_x.toString()).append("\t");
        s.append("w:").append(_w.toString()).append("\t");
        s.append("bias:").append(_bias).append("\t");
        s.append( _actfunc.toString() ).append("\t");
        s.append("z:").append(_z).append("\t");
        s.append( _outputfunc.toString() ).append("\t");
        s.append("y:").append(_y);
        return s.toString();
    }
    
    public OutputFunction getOutputFunction() { return _outputfunc; }
    public ActivationFunction getActivationFunction() { return _actfunc; }

    /**
       Learning step.
       @return DoubleVector Delta vector for the input to the previous layer (without bias!)
    */
    public abstract DoubleVector learn(double learnrate);

    public void setError(double e) { _error = e; }
    /**
       error = t - y.
    */
    public void setTeacher(double t) { _error = t - _y; }
    /**
       returns the squared error set by the last setTeacher() or setError() call.  
       This is actually (t-y)^2
       for the expression used in setTeacher().
    */
    public double getError() { return _error*_error; }
    /**
       returns the signed error set by the last setTeacher() or setError() call. 
       This is actually t-y 
       for the expression used in setTeacher().
    */
    public double getSignedError() { return _error; }

    public void setName(String name) { _name = name; }
    public String getName() { return _name; }
    
    /**
     * Weights, bias and input are kept, and values cached in the output function are not cleared.
     */
    public void reset()  { _z = 0; _y = 0; _error = 0; }

    /**
     * These act on the current output function; a later setOutputFunction brings in that object's
     * own flag.
     */
    public final void enableOutputFunctionLearning() { _outputfunc.enableLearning(); }
    public final void disableOutputFunctionLearning() { _outputfunc.disableLearning(); }
}
