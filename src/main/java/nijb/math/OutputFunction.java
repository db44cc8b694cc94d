package nijb.math;

/**
 * Subclasses may cache z and y from the last f call for backPropagate and learn, so two neurons
 * sharing one instance would mix their values.
 */
public abstract class OutputFunction
{
    /**
       Compute output value.
       @param input The net input value (= result of activation function)
    */
    public abstract double f(double input);
    /**
       Compute output error for backpropagation. 
       @param deltaOutput The backpropagated error from the next layer output
       @return The error propagated back to the net input
    */
    public abstract double backPropagate(double deltaOutput);
    /**
       Learning step for output parameters.
       @param outerr The output error
       @param learningrate The learning rate
    */
    public void learn(double outerr, double learningrate) {}
    /**
       Self-describing string. 
    */
    public abstract String toString();

    public final void enableLearning() { _learnable = true; }
    public final void disableLearning() { _learnable = false; }
    public final boolean isLearning() { return _learnable; }
    /**
     * Learning starts enabled; learn in subclasses returns early when it is off.
     */
    protected boolean _learnable = true;
}
