/*
 * Clamped linear ramp. f records the last z so that backPropagate can return delta times the slope
 * 1/(s1-s0) inside the open interval and zero outside it, which means f must run before
 * backPropagate. learn is not overridden, so the thresholds never change through training.
 */
package nijb.math;

/**
   Ramp output function y = f(z) = (z-s0)/(s1-s0) for s0<z<s1,  
                                                     y = f(z) = 0 for z<=s0,
						     y = f(z) = 1 for s1<=z
   This function does not offer learning.
*/
public class RampOutputFunction extends OutputFunction
{
    public RampOutputFunction(double threshold0, double threshold1) 
    { 
        _threshold0 = threshold0; 
        _threshold1 = threshold1; 
    }
    public void setThreshold0(double t) { _threshold0 = t; }
    public void setThreshold1(double t) { _threshold1 = t; }
    public double getThreshold0() { return _threshold0; }
    public double getThreshold1() { return _threshold1; }
    public double f(double z) 
    {
        _z = z; 
        if( z<=_threshold0 ) 
            return 0; 
        // If s1 is not above s0, every z is caught by one of the two branches, so the division
        // below is never reached.
        if( z>=_threshold1 ) 
            return 1; 
        // Example with s0=0.2 and s1=0.8: z=0.5 gives 0.3/0.6 = 0.5.
        return (z-_threshold0) / (_threshold1-_threshold0);
    }
    public double backPropagate(double delta) 
    {
        // These comparisons match those in f, so a z lying exactly on a threshold gets zero slope.
        if( _z<=_threshold0 || _z>=_threshold1 )
            return 0;
        return delta/(_threshold1-_threshold0);
    }

    public String toString() 
    {
        return new StringBuffer()
            .append("RampOutputFunction(")
            .append("z:").append(_z)
            .append("; s0=").append(_threshold0)
            .append(" s1").append(_threshold1)
            .append(")")
            .toString();
    }
    private double _threshold0, _threshold1, _z;
}
