package nijb.math;

/**
   Gaussian output funktion: y=f(z)=exp(-z*z/sigma²/2).
*/
public class GaussianOutputFunction extends OutputFunction
{
    /**
       Create a Gaussian output function.
       @param sigma The width of the Gaussian.
    */
    public GaussianOutputFunction(double sigma)
    {
        // sigma is not checked; it divides z twice in f and is cubed in learn, so a sigma of 0
        // gives NaN or infinite values.
        _sigma = sigma;
    }
    public void setSigma(double s) { _sigma = s; }
    public double getSigma() { return _sigma; }

    /**
       Computes output y=exp(-z*z/sigma²/2)
    */
    public double f(double z) 
    { 
        // z and y are cached because backPropagate and learn use the values of the last f call.
        _z = z;
        // Example: sigma=1 and z=1 give y=exp(-0.5), about 0.607.
        return _y = Math.exp(-_z*_z/_sigma/_sigma/2.0); 
    }
    /**
       Computes backpropagated error
    */
    public double backPropagate(double delta) 
    { 
        return delta*_y*(-_z/_sigma/_sigma);
    }

    /**
       Modify sigma parameter according to: sigma += learnrate * delta * y * z² / ( sigma³ ) 
    */
    public void learn(double delta, double learnrate) 
    { 
        if( !isLearning() )
            return;
        // The cached y is not recomputed, so the new sigma only shows on the next f call.
        _sigma += learnrate * delta * _y * (_z*_z)/(_sigma*_sigma*_sigma);
    }
    public String toString() 
    {
        return new StringBuffer()
            .append("GaussianOutputFunction(")
            .append("z:").append(_z)
            .append("; y=").append(_y)
            .append(" sigma").append(_sigma)
            .append(")")
            .toString();
    }

    private double _sigma;
    private double _y;
    private double _z;
}
