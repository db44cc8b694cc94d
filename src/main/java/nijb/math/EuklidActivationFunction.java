/*
 * Makes a unit's activation the Euclidean distance between inputs _x and weights _w, with
 * gradients of it. computeActivation stores the distance in _z, which both backPropagate methods
 * divide by, so it must run first.
 */
package nijb.math;

public class EuklidActivationFunction
  extends ActivationFunction
{
  private double _z;

  public double computeActivation()
  {
    DoubleVector d = new DoubleVector(_x);
    _z = d.sub(_w).euklidLength();
    return _z;
  }

  public DoubleVector backPropagateW(double delta)
  {
    DoubleVector dw = new DoubleVector(_w);
    dw.sub(_x);
    // At distances of 1e-10 or less the raw difference is returned unscaled, avoiding division by
    // a near-zero _z.
    if (_z>1e-10) dw.mul(delta/_z);
    return dw;
  }

  public DoubleVector backPropagateX(double delta)
  {
    DoubleVector dx = new DoubleVector(_x);
    dx.sub(_w);
    if (_z>1e-10) dx.mul(delta/_z);
    return dx;
  }

  public String toString()
  {
    return "EuklidActivationFunction(z="+_z+")";
  }
};
