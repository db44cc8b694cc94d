/*
 * Builds a NeuronGui for a neuron on a bare Applet. It drives the panel's controls by setting a
 * value and then dispatching the event a user action would send, because setting a value alone
 * fires no listener. The tests then check which weight controls are enabled and what reaches the
 * neuron.
 */
package nijb.graphics.neuralnets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Choice;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

import nijb.math.DotproductActivationFunction;
import nijb.math.EuklidActivationFunction;
import nijb.math.LinearOutputFunction;
import nijb.math.StepOutputFunction;
import nijb.neuralnets.FormalStaticNeuron;

public class NeuronGuiTest {

	/**
	 * A weight counts as enabled only if both its slider and its label are.
	 */
	private static boolean[] enabled(NeuronGui g) {
		boolean[] e = new boolean[g._sb_w.length];
		for (int i = 0; i < e.length; i++) e[i] = g._sb_w[i].isEnabled() && g._lb_w[i].isEnabled();
		return e;
	}

	private static void choose(Choice ch, String item) {
		ch.select(item);
		ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	private static void choose(NeuronGui g, String item) { choose(g._ch_actfct, item); }

	@Test public void mahalanobisDisablesOnlyTheWeightSlidersBeyondTheFirstTwo() {
		NeuronGui g = new NeuronGui(new Applet(), new FormalStaticNeuron(3, new DotproductActivationFunction(), new LinearOutputFunction()), false);
		// With three inputs, the Mahalanobis choice keeps the first two weights on and switches
		// off the third. Going back to dotproduct turns it on again.
		choose(g, "mahalanobis distance");
		assertArrayEquals(new boolean[] {true, true, false}, enabled(g));
		choose(g, "dotproduct");
		assertArrayEquals(new boolean[] {true, true, true}, enabled(g));
	}

	@Test public void panelStartsFromTheNeuronsWeightsBiasAndFunctions() {
		FormalStaticNeuron n = new FormalStaticNeuron(2, new EuklidActivationFunction(), new StepOutputFunction(0));
		n.setWeight(0, 0.5);
		n.setWeight(1, -0.5);
		n.setBias(0.5);
		NeuronGui g = new NeuronGui(new Applet(), n, false);
		// Moving slider 0 to 100 sets weight 0 to 1.0. Weight 1 and the bias keep the -0.5 and 0.5
		// given before the panel was built.
		g._sb_w[0].setValue(100);
		g._sb_w[0].dispatchEvent(new AdjustmentEvent(g._sb_w[0], AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 100));
		assertArrayEquals(new double[] {1.0, -0.5, 0.5}, new double[] {n.getWeights().getElem(0), n.getWeights().getElem(1), n.getBias()}, 0);

		assertEquals("euclidian distance", g._ch_actfct.getSelectedItem());
		assertEquals("step", g._ch_outfct.getSelectedItem());
		// Choosing another output function leaves the neuron's activation function as it was.
		choose(g._ch_outfct, "gaussian");
		assertTrue(n.getActivationFunction() instanceof EuklidActivationFunction);
	}
}
