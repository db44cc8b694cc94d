package nijb.math;

/**
   Sigmoidal output function y = f(z) = 1/(1+exp(-steepness*(z+shift))).  
*/
public class SigmoidOutputFunction extends OutputFunction
{
    public SigmoidOutputFunction() { setShift(0); setSteepness(1); }
    public SigmoidOutputFunction(double shift, double steepness) { setShift(shift); setSteepness(steepness); }

    /**
       y=1/(1+exp(-steepness(z+shift))).
       Unbiased means: z=0 -> y=0.5.
       The horizontal shift moves the midpoint of the function to -shift.
       So the resulting function y will be 0.5 for z=-shift;
    */
    public void setShift(double shift) { _shift = shift; }
    /**
       The steepness tells how steep the sigmoidal function is.
    */
    public void setSteepness(double steepness) { _steepness = steepness; }
    public double getShift() { return _shift; }
    public double getSteepness() { return _steepness; }
    public double f(double z)
    {
        // shift is an offset to the sigmoidal (biases x)
        _z = z;
        // y is cached because the slope is derived from it: dy/dz = steepness*y*(1-y). Example:
        // shift 0, steepness 1 and z=0 give y=0.5 and slope 0.25.
        return _y = 1.0/(1.0+Math.exp(-_steepness*(z+_shift)));
    }
    
    public double backPropagate(double delta)
    {
        // compute derivative from sigmoid
        double dz = _y*(1-_y) * _steepness;
        // propagate error to next instance
        return delta * dz;
    }
    /**
     * Uses z and y of the last f call. Both gradients are computed before either parameter
     * changes, so the order of the two updates does not matter. y is not recomputed, so a
     * backPropagate before the next f still uses the old parameters.
     */
    public void learn(double delta, double learnrate) 
    { 
        if( !isLearning() )
            return;
        double dydz = _y*(1.0-_y);
        double dshift    = dydz * _steepness;
                                // d/ds = -x*(1/(1+exp(-k(z+s)))*(1/(1+exp(-k(z+s)))*(exp(-k(z+s)*-k)
                                //      = -x*(1/(1+exp(-k(z+s))) * (1/(1+exp(-k(z+s)))-1) * k
                                //      = -x*y*(y-1)*k
        double dsteep    = dydz * (_z+_shift);
                                // d/dk = -x*(1/(1+exp(-k(z+s)))*(1/(1+exp(-k(z+s)))*(exp(-k(z+s)*-(z+s))    
                                //      = -x*(1/(1+exp(-k(z+s)))*(1/(1+exp(-k(z+s)))-1)*(z+s)=
                                //      = -x*y*(y-1)*(z+s)
        _steepness += delta*dsteep * learnrate;
        _shift += delta * dshift * learnrate;
    }

    public String toString() 
    {
        return new StringBuffer()
            .append("SigmoidOutputFunction(")
            .append("shift=").append(_shift)
            .append(" steepness=").append(_steepness)
            .append(" y=").append(_y)
            .append(")").toString();
    }

    private double _shift, _steepness, _z, _y;
}
