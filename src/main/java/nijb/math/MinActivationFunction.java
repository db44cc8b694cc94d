package nijb.math;

/**
   Network input is minimum (x-w) of all vector compontents
 */
public class MinActivationFunction extends ActivationFunction 
{
    public double computeActivation()
    {
        // ==> pick out min
        DoubleVector d = new DoubleVector(_x);
        // The result is not stored, so toString shows no state.
        return d.sub(_w).minLength();
    }

    /**
       Backprop weight-deltas equals to 0.
     */
    public DoubleVector backPropagateW(double delta) 
    {
        // A zero vector sized like x, so adding it to w or sending it back changes nothing.
        DoubleVector dw = new DoubleVector(_x);
        dw.mul(0.0);
        return dw;
    }

    /**
       Backprop input-deltas equals to 0.
     */
    public DoubleVector backPropagateX(double delta) 
    {
        DoubleVector dx = new DoubleVector(_x);
        dx.mul(0.0);
        return dx;
    }

    public String toString() 
    {
        return "MinActivationFunction";
    }
}
