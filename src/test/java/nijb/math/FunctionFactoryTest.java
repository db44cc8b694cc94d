/*
 * Looks up activation and output functions by English name, German name and index, then checks the
 * types and defaults returned. Index i matches the i-th name in each list. Names must match
 * exactly, and an unknown name or an index outside the list gives null.
 */
package nijb.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FunctionFactoryTest {

	@Test public void activationFunctionsByNameGermanNameAndNumber() {
		String[] en = {"dotproduct", "euclidian distance", "manhattan distance", "max distance", "min distance", "mahalanobis distance"};
		String[] de = {"Skalarprodukt", "Euklidischer Abstand", "Manhattan-Abstand", "Max-Abstand", "Min-Abstand", "Mahalanobisdistanz"};
		Class<?>[] type = {DotproductActivationFunction.class, EuklidActivationFunction.class, ManhattanActivationFunction.class,
				MaxActivationFunction.class, MinActivationFunction.class, MahalanobisActivationFunction.class};
		for (int i = 0; i < type.length; i++) {
			assertEquals(type[i], ActivationFunctionFactory.getActivationFunction(en[i]).getClass());
			assertEquals(type[i], ActivationFunctionFactory.getActivationFunction(de[i]).getClass());
			assertEquals(type[i], ActivationFunctionFactory.getActivationFunction(i).getClass());
		}
		// The factory's Mahalanobis function starts with the 2 by 2 identity. toString writes it
		// row by row, with commas between values and a newline after each row.
		DoubleMatrix m = ((MahalanobisActivationFunction) ActivationFunctionFactory.getActivationFunction(5)).getInvcc();
		assertEquals("1.0,0.0\n0.0,1.0\n", m.toString());
		// Lookup is case sensitive, so Dotproduct with a capital D yields null.
		assertNull(ActivationFunctionFactory.getActivationFunction("Dotproduct"));
		assertNull(ActivationFunctionFactory.getActivationFunction(6));
		assertNull(ActivationFunctionFactory.getActivationFunction(-1));
	}

	@Test public void outputFunctionsByNameGermanNameAndNumber() {
		String[] en = {"linear", "gaussian", "sigmoidal", "step", "ramp"};
		String[] de = {"Linear", "Gaussfunktion", "Sigmoidfunktion", "Stufenfunktion", "Rampenfunktion"};
		Class<?>[] type = {LinearOutputFunction.class, GaussianOutputFunction.class, SigmoidOutputFunction.class,
				StepOutputFunction.class, RampOutputFunction.class};
		for (int i = 0; i < type.length; i++) {
			assertEquals(type[i], OutputFunctionFactory.getOutputFunction(en[i]).getClass());
			assertEquals(type[i], OutputFunctionFactory.getOutputFunction(de[i]).getClass());
			assertEquals(type[i], OutputFunctionFactory.getOutputFunction(i).getClass());
			// Looking up by name and by index yields functions with the same text form.
			assertEquals(OutputFunctionFactory.getOutputFunction(en[i]).toString(), OutputFunctionFactory.getOutputFunction(i).toString());
		}
		// Each call returns a new object rather than a shared one.
		assertNotSame(OutputFunctionFactory.getOutputFunction(1), OutputFunctionFactory.getOutputFunction(1));
		// The defaults are gaussian sigma 1, sigmoid shift 0 and steepness 1, step threshold 0,
		// and ramp thresholds 0.2 and 0.8.
		assertEquals(1, ((GaussianOutputFunction) OutputFunctionFactory.getOutputFunction(1)).getSigma(), 0);
		SigmoidOutputFunction s = (SigmoidOutputFunction) OutputFunctionFactory.getOutputFunction(2);
		assertArrayEquals(new double[] {0, 1}, new double[] {s.getShift(), s.getSteepness()}, 0);
		assertEquals(0, ((StepOutputFunction) OutputFunctionFactory.getOutputFunction(3)).getThreshold(), 0);
		RampOutputFunction r = (RampOutputFunction) OutputFunctionFactory.getOutputFunction(4);
		assertArrayEquals(new double[] {0.2, 0.8}, new double[] {r.getThreshold0(), r.getThreshold1()}, 0);
		assertNull(OutputFunctionFactory.getOutputFunction("tanh"));
		assertNull(OutputFunctionFactory.getOutputFunction(5));
		assertNull(OutputFunctionFactory.getOutputFunction(-1));
	}
}
