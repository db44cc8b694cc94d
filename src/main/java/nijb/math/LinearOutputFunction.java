/*
 * Identity output: returns the net input unchanged and passes errors back unscaled, slope one.
 */
package nijb.math;

/**
   linear output function y=f(z)=z.  
*/
public class LinearOutputFunction extends OutputFunction
{
    public double f(double z) { return z; }
    public double backPropagate(double delta) { return delta; }
    public String toString() { return "LinearOutputFunction"; }
}
