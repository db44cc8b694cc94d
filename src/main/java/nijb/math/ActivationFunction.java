package nijb.math;

/** Abstract base class of Activation functions.
@see DotproductActivationFunction for an Activation function that is a true extension of ActivationFunction
@see ActivationFunctionFactory is used to create instances of ActivationFunction
*/

public abstract class ActivationFunction
	{

	/** Activation functions are needed to turn inputs and weights into a single activation value
	*/
	public abstract double computeActivation();

	// backpropagation methods
	// their implementation is done by derived classes
	// each method is implemented by using the attributes _x and _w

	/** for back-propagation: change weight w by appropriate amount such that 
	* # A'= A + delta
	* # A = w.dotProduct(x) --> A' = (w+dw).dotProduct(x) --> dw = ...
	* have to backpropagate a scalar ( the _delta )to a vector  ( the _dw )
	* i.e. the weights for a subsequent modification by _delta are calculated
	*/
	public abstract DoubleVector backPropagateW(double delta);

	/** for back-propagation: change input x by appropriate amount such that 
	* # A'= A + delta
	* # A = w.dotProduct(x) --> A' = w.dotProduct(x+dx) --> dx = ...
	* have to backpropagate a scalar ( the _delta )to a vector  ( the _dx )
	* i.e. the inputs for a subsequent modification by _delta are calculated
	*/
	public abstract DoubleVector backPropagateX(double delta);

	/**
	 * Stores the reference as given; callers that change the vector later also change what
	 * computeActivation sees.
	 */
	public final void setInput(DoubleVector x)
		{
		// Must be set, together with _w, before any compute or backpropagation call; both start as
		// null.
		_x=x;
		}

	public final void setWeight(DoubleVector w)
		{
		_w=w;
		}

	/** identify the functions name
	*/
	public abstract String toString();

	/** input and weight vectors
	 */
	protected DoubleVector _x=null;
	protected DoubleVector _w=null;
	}
