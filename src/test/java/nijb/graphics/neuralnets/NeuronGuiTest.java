package nijb.graphics.neuralnets;

import static org.junit.Assert.assertArrayEquals;

import java.applet.Applet;
import java.awt.event.ItemEvent;

import org.junit.Test;

import nijb.math.DotproductActivationFunction;
import nijb.math.LinearOutputFunction;
import nijb.neuralnets.FormalStaticNeuron;

public class NeuronGuiTest {

	private static boolean[] enabled(NeuronGui g) {
		boolean[] e = new boolean[g._sb_w.length];
		for (int i = 0; i < e.length; i++) e[i] = g._sb_w[i].isEnabled() && g._lb_w[i].isEnabled();
		return e;
	}

	private static void choose(NeuronGui g, String item) {
		g._ch_actfct.select(item);
		g._ch_actfct.dispatchEvent(new ItemEvent(g._ch_actfct, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	@Test public void mahalanobisDisablesOnlyTheWeightSlidersBeyondTheFirstTwo() {
		NeuronGui g = new NeuronGui(new Applet(), new FormalStaticNeuron(3, new DotproductActivationFunction(), new LinearOutputFunction()), false);
		choose(g, "mahalanobis distance");
		assertArrayEquals(new boolean[] {true, true, false}, enabled(g));
		choose(g, "dotproduct");
		assertArrayEquals(new boolean[] {true, true, true}, enabled(g));
	}
}
