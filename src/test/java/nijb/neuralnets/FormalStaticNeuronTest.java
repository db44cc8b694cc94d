/*
 * Checks FormalStaticNeuron's forward pass, error, back-propagation and learning, and each
 * activation and output function, on numbers worked by hand. The helper neuron has two inputs,
 * weights (0.5, -0.25) and bias 0.1. Input (1, 2) therefore yields a dotproduct state of 0.5 - 0.5
 * + 0.1 = 0.1. Each learning step in the tests follows compute and setTeacher.
 */
package nijb.neuralnets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import nijb.math.ActivationFunction;
import nijb.math.DotproductActivationFunction;
import nijb.math.DoubleMatrix;
import nijb.math.DoubleVector;
import nijb.math.EuklidActivationFunction;
import nijb.math.GaussianOutputFunction;
import nijb.math.LinearOutputFunction;
import nijb.math.MahalanobisActivationFunction;
import nijb.math.ManhattanActivationFunction;
import nijb.math.MaxActivationFunction;
import nijb.math.MinActivationFunction;
import nijb.math.OutputFunction;
import nijb.math.RampOutputFunction;
import nijb.math.SigmoidOutputFunction;
import nijb.math.StepOutputFunction;

public class FormalStaticNeuronTest {

	private static DoubleVector v(double... d) { return new DoubleVector(d); }

	private static double[] a(DoubleVector v) {
		double[] d = new double[v.size()];
		for (int i = 0; i < d.length; i++) d[i] = v.getElem(i);
		return d;
	}

	private static FormalStaticNeuron neuron(ActivationFunction af, OutputFunction of) {
		FormalStaticNeuron n = new FormalStaticNeuron(2, af, of);
		n.initWeights(v(0.5, -0.25));
		n.setBias(0.1);
		return n;
	}

	@Test public void computeTeachAndLearnStepWeightsAndOutputFunction() {
		SigmoidOutputFunction of = new SigmoidOutputFunction();
		FormalStaticNeuron n = neuron(new DotproductActivationFunction(), of);
		double y = n.compute(v(1, 2));
		assertEquals(0.1, n.getState(), 1e-12);
		assertEquals(1 / (1 + Math.exp(-0.1)), y, 1e-12);
		n.setTeacher(1.0);
		// With teacher 1 the error is e = 1 - y, and getError gives e². d is e times the sigmoid
		// slope y·(1 - y) at steepness 1.
		double e = 1 - y, d = e * y * (1 - y);
		assertEquals(e * e, n.getError(), 1e-12);
		// backpropagateX returns d times each weight and leaves the weights unchanged.
		assertArrayEquals(new double[] {0.5 * d, -0.25 * d}, a(n.backpropagateX()), 1e-12);
		assertArrayEquals(new double[] {0.5, -0.25}, a(n.getWeights()), 0);

		// learn(0.5) adds 0.5·d·x to the weights, that is 0.5·d·1 and 0.5·d·2, and returns d times
		// the new weights. The sigmoid's shift also moves by 0.5·d, and its steepness by 0.5·d
		// times the state 0.1.
		DoubleVector back = n.learn(0.5);
		assertArrayEquals(new double[] {0.5 + 0.5 * d, -0.25 + d}, a(n.getWeights()), 1e-12);
		assertArrayEquals(new double[] {d * (0.5 + 0.5 * d), d * (-0.25 + d)}, a(back), 1e-12);
		assertEquals(0.5 * d, of.getShift(), 1e-12);
		assertEquals(1 + 0.5 * d * 0.1, of.getSteepness(), 1e-12);

		// setError stores the signed error directly, and reset sets output, state and error back
		// to 0.
		n.setError(0.25);
		assertEquals(0.25, n.getSignedError(), 0);
		n.reset();
		assertEquals(0, n.getOutput() + n.getState() + n.getError(), 0);
	}

	@Test public void weightsAreInitialisedAndWrongOnesRefused() {
		FormalStaticNeuron n = new FormalStaticNeuron(3, new DotproductActivationFunction(), new LinearOutputFunction());
		// With three inputs, a weight vector of length 2 and the indices 3 and -1 are refused.
		assertThrows(IllegalArgumentException.class, () -> n.initWeights(v(1, 2)));
		assertThrows(IllegalArgumentException.class, () -> n.setWeight(3, 1));
		assertThrows(IllegalArgumentException.class, () -> n.setWeight(-1, 1));
		// The seeded weights lie in [-0.5, 0.5), and the first two differ.
		n.initWeights(-0.5, 0.5, new Random(7));
		double[] w = a(n.getWeights());
		for (double x : w) assertTrue(x >= -0.5 && x < 0.5);
		assertNotEquals(w[0], w[1], 0);
		n.setWeight(2, 0.75);
		// the activation function sees the neuron's weights: x = (0,0,1)
		assertEquals(0.75, n.compute(v(0, 0, 1)), 0);
		// neurons initialised one right after the other draw different weights
		FormalStaticNeuron m = new FormalStaticNeuron(3, new DotproductActivationFunction(), new LinearOutputFunction());
		n.initWeights(-1, 1);
		m.initWeights(-1, 1);
		assertNotEquals(n.getWeights().getElem(0), m.getWeights().getElem(0), 0);
	}

	@Test public void outputFunctionLearningSwitchesOffAndOn() {
		GaussianOutputFunction g = new GaussianOutputFunction(2);
		FormalStaticNeuron n = neuron(new DotproductActivationFunction(), g);
		// With output function learning off, a learning step still moves the weights but leaves
		// sigma at 2.
		n.disableOutputFunctionLearning();
		n.compute(v(1, 2));
		n.setTeacher(1);
		n.learn(0.5);
		assertEquals(2, g.getSigma(), 0);
		assertNotEquals(0.5, n.getWeights().getElem(0), 1e-9);
		n.enableOutputFunctionLearning();
		double y = n.compute(v(1, 2)), z = n.getState();
		// With sigma 2 the output is exp(-z²/(2·4)) = exp(-z²/8). Learning then raises sigma by
		// rate·(1 - y)·y·z²/sigma³, where sigma³ = 8.
		assertEquals(Math.exp(-z * z / 8), y, 1e-12);
		n.setTeacher(1);
		n.learn(0.5);
		assertEquals(2 + 0.5 * (1 - y) * y * z * z / 8, g.getSigma(), 1e-12);
	}

	@Test public void activationFunctionsComputeAndBackPropagate() {
		// x - w = (0.5, 3)
		ActivationFunction[] af = {new DotproductActivationFunction(), new EuklidActivationFunction(),
				new ManhattanActivationFunction(), new MaxActivationFunction(), new MinActivationFunction()};
		// r is |x - w| = sqrt(0.25 + 9), and the gradients are for error 2. Dotproduct gives 2·x
		// for the weights and 2·w for the inputs. Euclid gives minus and plus 2·(x - w)/r.
		// Manhattan gives minus and plus 2 times the sign of each difference. Max and min give
		// zero.
		double r = Math.sqrt(9.25);
		double[] value = {-1.5, r, 3.5, 3, 0.5};
		double[][] dw = {{2, 4}, {-1 / r, -6 / r}, {-2, -2}, {0, 0}, {0, 0}};
		double[][] dx = {{1, -2}, {1 / r, 6 / r}, {2, 2}, {0, 0}, {0, 0}};
		for (int i = 0; i < af.length; i++) {
			af[i].setInput(v(1, 2));
			af[i].setWeight(v(0.5, -1));
			assertEquals(af[i].toString(), value[i], af[i].computeActivation(), 1e-12);
			assertArrayEquals(af[i].toString(), dw[i], a(af[i].backPropagateW(2)), 1e-12);
			assertArrayEquals(af[i].toString(), dx[i], a(af[i].backPropagateX(2)), 1e-12);
		}
		DoubleMatrix m = new DoubleMatrix(new double[][] {{4, 0}, {0, 1}});
		MahalanobisActivationFunction ma = new MahalanobisActivationFunction(m);
		ma.setInput(v(1, 2, 9));
		ma.setWeight(v(0.5, -1, 5));
		// Only the first two inputs count, weighted by diag(4, 1): 4·0.25 + 1·9, with the third
		// difference of 4 left out. Mahalanobis gives null from both back-propagations.
		assertEquals(Math.sqrt(4 * 0.25 + 9), ma.computeActivation(), 1e-12);
		assertNull(ma.backPropagateW(1));
		assertNull(ma.backPropagateX(1));
	}

	@Test public void outputFunctionsAtAndBeyondTheirThresholds() {
		OutputFunction lin = new LinearOutputFunction();
		assertEquals(-3, lin.f(-3), 0);
		assertEquals(2, lin.backPropagate(2), 0);
		GaussianOutputFunction g = new GaussianOutputFunction(2);
		assertEquals(Math.exp(-1 / 8.0), g.f(1), 1e-12);
		// backPropagate uses the activation 1 from the last f call. It returns 3 times the slope
		// -1/4·exp(-1/8), where -a/sigma² = -1/4.
		assertEquals(-3 * Math.exp(-1 / 8.0) / 4, g.backPropagate(3), 1e-12);
		SigmoidOutputFunction s = new SigmoidOutputFunction(1, 2);
		assertEquals(0.5, s.f(-1), 1e-12);
		// f(-1) = 0.5 puts the centre at -1. The expected gradient is the slope 0.25·2 times the
		// error 0.5.
		assertEquals(0.5 * 0.25 * 2, s.backPropagate(0.5), 1e-12);

		StepOutputFunction st = new StepOutputFunction(0.5, -1, 1);
		// The step gives the low value -1 at and below 0.5 and 1 above it, and its gradient is 0.
		// Built with only a threshold, it gives 1 just above that threshold.
		assertArrayEquals(new double[] {-1, -1, 1}, new double[] {st.f(0.4), st.f(0.5), st.f(0.6)}, 0);
		assertEquals(0, st.backPropagate(1), 0);
		assertEquals(1, new StepOutputFunction(0).f(0.1), 0);

		RampOutputFunction ra = new RampOutputFunction(0.2, 0.8);
		assertArrayEquals(new double[] {0, 0, 0.5, 1, 1},
				new double[] {ra.f(0.1), ra.f(0.2), ra.f(0.5), ra.f(0.8), ra.f(0.9)}, 1e-12);
		// backPropagate uses the last f input. Inside the ramp the slope is 1 / (0.8 - 0.2) =
		// 1/0.6, and at 0.8 it is already 0.
		ra.f(0.5);
		assertEquals(1 / 0.6, ra.backPropagate(1), 1e-12);
		ra.f(0.8);
		assertEquals(0, ra.backPropagate(1), 0);
	}
}
