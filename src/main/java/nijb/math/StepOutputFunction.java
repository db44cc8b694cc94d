/*
 * Hard threshold output. It returns highval (default 1) when z is strictly above the threshold and
 * lowval (default 0) otherwise, so a z equal to the threshold gives lowval. The one-argument
 * constructor keeps the defaults of 0 and 1.
 */
package nijb.math;

public class StepOutputFunction extends OutputFunction
{
    public StepOutputFunction(double threshold) { _threshold = threshold; }
    public StepOutputFunction(double threshold, double lowval, double highval) 
    { _threshold = threshold; _lowval = lowval; _highval = highval; }
    public void setThreshold(double t) { _threshold = t; }
    public double getThreshold() { return _threshold; }
    public double f(double z) { return (z>_threshold ? _highval : _lowval); }
    /**
     * The step is flat everywhere except at the jump, so no error reaches the net input.
     */
    public double backPropagate(double delta) { return 0; } // derivative = 0 ==> back propagate does not make sense?
    public String toString() 
    {
        return new StringBuffer()
            .append("StepOutputFunction(")
            .append("s=").append(_threshold)
            .append(" left").append(_lowval)
            .append(" right").append(_highval)
            .append(")")
            .toString();
    }
    private double _threshold, _lowval=0, _highval=1;
}
