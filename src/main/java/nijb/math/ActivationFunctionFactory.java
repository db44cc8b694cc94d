/*
 * Builds ActivationFunction instances from a numeric id or a display name. The String overload
 * maps English and German names onto the same ids 0 to 5 and delegates to the int overload, which
 * creates a new instance on every call.
 */
package nijb.math;

import java.util.Hashtable;

/** ActivationFunctionFactory manages ActivationFunctions comfortably.
@see ActivationFunction for available functions
@see nijb.neuralnets.NeuronBase for use as activation and output functions
*/

public class ActivationFunctionFactory {

	public static ActivationFunction getActivationFunction(int id) {

		switch (id) {
			case 0: return new DotproductActivationFunction();
			case 1: return new EuklidActivationFunction();
			case 2: return new ManhattanActivationFunction();
			case 3: return new MaxActivationFunction();
			case 4: return new MinActivationFunction();
			// The Mahalanobis function takes a matrix and starts here with a fresh 2x2 identity
			// matrix.
			case 5:
				DoubleMatrix m=new DoubleMatrix(2,2);
				m.initIdentity();
				return new MahalanobisActivationFunction(m);
		}

		// Ids outside 0 to 5 fall through the switch and yield null.
		return null;
	}

	public static ActivationFunction getActivationFunction(String afs) {
		// The name table is rebuilt on every call.
		Hashtable ht=new Hashtable();
		ht.put("dotproduct",  new Integer(0));
		ht.put("euclidian distance", new Integer(1));
		ht.put("manhattan distance", new Integer(2));
		ht.put("max distance", new Integer(3));
		ht.put("min distance", new Integer(4));
		ht.put("mahalanobis distance", new Integer(5));

		
		// German names
		ht.put("Skalarprodukt", new Integer(0));
		ht.put("Euklidischer Abstand", new Integer(1));
		ht.put("Manhattan-Abstand", new Integer(2));
		ht.put("Max-Abstand", new Integer(3));
		ht.put("Min-Abstand", new Integer(4));
		ht.put("Mahalanobisdistanz", new Integer(5));
		

		// An unknown name finds no id, so the method returns null rather than an instance.
		Integer i=(Integer)ht.get(afs);
		if(i!=null) {
			return getActivationFunction(i.intValue());
		}
		return null;
	}
}
