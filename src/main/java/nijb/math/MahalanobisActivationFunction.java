/*
 * Computes the distance sqrt(dᵀ·M·d) between input and weight, where M is the stored inverse
 * covariance matrix and only the first two input components are used.
 */
package nijb.math;

/**
   Mahalanobis distance.
 */
public class MahalanobisActivationFunction extends ActivationFunction 
{
    public MahalanobisActivationFunction(DoubleMatrix invcc) { setInvcc(invcc); }

    /**
       set the inverse of the covariance matrix
     */
    public void setInvcc(DoubleMatrix m) { _invcc = m; }
    public DoubleMatrix getInvcc() { return _invcc; }

    public double computeActivation()
    {
        // compute d = x - w (first two components)
        DoubleVector d = new DoubleVector(_x.subVector(0,2));
        // A weight longer than two is cut to its first two components so that d stays
        // two-dimensional, and a shorter weight is subtracted whole.
        if( _w._size>2 )
            d.sub(_w.subVector(0,2));
        else
            d.sub(_w);
        // compute dM = d^T * M * d
        DoubleVector e = d.mul(_invcc);
        // Example with M the identity and d=(3,4): e=(3,4), e·d=25, so z=5.
        _z = Math.sqrt(e.dotProduct(d));
        return _z;
    }

    public DoubleVector backPropagateW(double delta) 
    {
        // Returns null here and in backPropagateX, so callers get no gradient vector from this
        // function.
        return null;
    }

    public DoubleVector backPropagateX(double delta) 
    {
        return null;
    }

    public String toString() 
    {
        return new StringBuffer()
            .append("MahalanobisActivationFunction(")
            .append("z=").append(_z)
            .append("\tinvcc:").append(_invcc)
            .append(")")
            .toString();
    }
    private double _z;
    private DoubleMatrix _invcc = null;
}
