package nijb.math;

public class DotproductActivationFunction extends ActivationFunction
	{

	public DotproductActivationFunction() {super();}

	public double computeActivation()
		{
		return _x.dotProduct(_w);
		}

	/** for back-propagation: change weight w by appropriate amount such that 
	* # A'= A + delta
	* # A = w.dotProduct(x) --> A' = (w+dw).dotProduct(x) --> dw = ...
	* have to backpropagate a scalar ( the _delta )to a vector  ( the _dw )
	* i.e. the weights for a subsequent modification by _delta are calculated
	*/
	public DoubleVector backPropagateW(double delta){
		// Since A = w·x, the gradient with respect to w is x, so dw = delta * x; for example
		// x=(1,2) and delta=0.5 give (0.5,1).
		DoubleVector dw=new DoubleVector(_x);
		dw.mul(delta);
		return dw;
	}

	/** for back-propagation: change input x by appropriate amount such that 
	* # A'= A + delta
	* # A = w.dotProduct(x) --> A' = w.dotProduct(x+dx) --> dx = ...
	* have to backpropagate a scalar ( the _delta )to a vector  ( the _dx )
	* i.e. the inputs for a subsequent modification by _delta are calculated
	*/
	public DoubleVector backPropagateX(double delta){
		// It is a special property of this function:
		// dx = delta * w
		DoubleVector dx=new DoubleVector(_w);
		// The copy of _w is scaled, so the neuron's own weight vector is left unchanged.
		dx.mul(delta);
		return dx;
	}
	
	public String toString(){
		return "DotproductActivationFunction";
	}
}
