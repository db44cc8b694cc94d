/*
 * Uses the L1 distance between the input and weight vectors as the activation, and gives gradients
 * built from the sign of each component of x-w.
 */
package nijb.math;

/**
   Manhattan distance.
 */
public class ManhattanActivationFunction extends ActivationFunction 
{
    public double computeActivation()
    {
        DoubleVector d = new DoubleVector(_x);
        // Example: x=(1,3) and w=(2,1) give d=(-1,2), so z=3.
        return _z= d.sub(_w).manhattanLength();
    }

    /**
       Backprop weight-deltas equals to - delta * sgn(x-w) .
     */
    public DoubleVector backPropagateW(double delta) 
    {
        DoubleVector dw = new DoubleVector(_x);
        dw.sub(_w);
        dw.sgn();
        // The derivative of |x-w| by w is -sgn(x-w). Example: x=(1,3), w=(2,1) and delta=0.5 give
        // dw=(0.5,-0.5).
        dw.mul(-delta);
        return dw;
    }

    /**
       Backprop input-deltas equals to + delta * sgn(x-w) .
     */
    public DoubleVector backPropagateX(double delta) 
    {
        DoubleVector dx = new DoubleVector(_x);
        dx.sub(_w);
        dx.sgn();
        // The derivative by x has the opposite sign to the weight case, so the same example gives
        // (-0.5,0.5).
        dx.mul(delta);
        return dx;
    }

    public String toString() 
    {
        return new StringBuffer()
            .append("ManhattanActivationFunction(")
            .append("z=").append(_z)
            .append(")")
            .toString();
    }
    private double _z;
}
