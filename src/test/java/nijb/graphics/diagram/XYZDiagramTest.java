/*
 * Checks XYZDiagram's axis names and ranges, its two colour modes and the axis pixel mapping.
 * _xaxis takes the x vector, _zaxis the y vector and _yaxis the z values, so the name passed for y
 * lands on _zaxis and the one for z on _yaxis. The paint helper counts pixels of chosen colours in
 * an off-screen drawing of the diagram.
 */
package nijb.graphics.diagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

import nijb.math.DoubleCube;
import nijb.math.DoubleMatrix;
import nijb.math.DoubleVector;

public class XYZDiagramTest {

	private static DoubleVector v(double... d) { return new DoubleVector(d); }

	/**
	 * Layer z of the 3 by 5 grid holds z + 0.5·column + 0.5·row, so layer 0 runs from 0 to 3 and
	 * layer 1 from 1 to 4.
	 */
	private static DoubleCube cube(int layers) {
		DoubleCube c = new DoubleCube(layers, 3, 5);
		for (int z = 0; z < layers; z++)
			c.setLayer(z, new DoubleMatrix(3, 5).initGrid(z, 0.5, 0.5));
		return c;
	}

	/** pixels of each colour in the diagram, drawn in a Frame of 400x300 as a paint draws it */
	private static int[] paint(XYZDiagram d, Color... colours) {
		Frame f = new Frame();
		f.add(d);
		f.setSize(400, 300);
		// addNotify makes the frame displayable without showing it, so validate gives d the size
		// that the image copies.
		f.addNotify();
		f.validate();
		BufferedImage img = new BufferedImage(d.getWidth(), d.getHeight(), BufferedImage.TYPE_INT_RGB);
		d.paint(img.getGraphics());
		f.dispose();
		int[] n = new int[colours.length];
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				for (int i = 0; i < n.length; i++)
					if (img.getRGB(x, y) == colours[i].getRGB()) n[i]++;
		return n;
	}

	@Test public void dataConstructorsPutEachNameOnItsAxis() {
		XYZDiagram[] ds = {new XYZDiagram(v(0, 1, 2, 3, 4), v(10, 15, 20), cube(2), "Two layers", "XN", "YN", "ZN"),
				new XYZDiagram(v(0, 1, 2, 3, 4), v(10, 15, 20), cube(2).getLayer(1), "One layer", "XN", "YN", "ZN")};
		for (XYZDiagram d : ds) {
			assertEquals("XN", d._xaxis.axisName);
			assertEquals("YN", d._zaxis.axisName);
			assertEquals("ZN", d._yaxis.axisName);
			// _zaxis ends at 20, the largest y value, and _yaxis at 4, the top of layer 1, whether
			// it is passed as a cube or as that layer alone.
			assertEquals(20, d._zaxis.max(), 0);
			assertEquals(4, d._yaxis.max(), 0);
		}
		XYZDiagram t = new XYZDiagram("Netoutput", "x0", "x1", "y");
		assertEquals("x1", t._zaxis.axisName);
		assertEquals("y", t._yaxis.axisName);
	}

	@Test public void setDataRescalesAxesAndFixedLimitsHold() {
		XYZDiagram d = new XYZDiagram("t", "x", "y", "z");
		d.setData(v(-2, 0, 2, 4, 6), v(1, 2, 3), cube(1).getLayer(0));
		assertArrayEquals(new double[] {6, 3, 3}, new double[] {d._xaxis.max(), d._zaxis.max(), d._yaxis.max()}, 0);
		// Without x and y vectors the axes run over indices. Five columns and three rows give 4
		// and 2, and the 4 by 7 matrix gives 6 and 3, with its constant -1 as the top of _yaxis.
		d.setData(cube(2));
		assertArrayEquals(new double[] {4, 2, 4}, new double[] {d._xaxis.max(), d._zaxis.max(), d._yaxis.max()}, 0);
		d.setData(new DoubleMatrix(4, 7).fill(-1));
		assertArrayEquals(new double[] {6, 3, -1}, new double[] {d._xaxis.max(), d._zaxis.max(), d._yaxis.max()}, 0);
		d.setFixXLim(-1, 1);
		d.setFixYLim(-1, 1);
		d.setFixZLim(-1, 1);
		d.setData(cube(2));
		assertArrayEquals(new double[] {1, 1, 1}, new double[] {d._xaxis.max(), d._zaxis.max(), d._yaxis.max()}, 0);
		// setFixYLim acts on _zaxis and setFixZLim on _yaxis. Freeing the Y limit lets _zaxis grow
		// back to 2 while _yaxis stays at 1, and only freeing the Z limit returns _yaxis to 4.
		d.unsetFixYLim();
		d.setData(cube(2));
		assertArrayEquals(new double[] {1, 2, 1}, new double[] {d._xaxis.max(), d._zaxis.max(), d._yaxis.max()}, 0);
		d.unsetFixZLim();
		d.setData(cube(2));
		assertEquals(4, d._yaxis.max(), 0);
	}

	@Test public void colourPerLayerOrRedGreenByThreshold() {
		XYZDiagram d = new XYZDiagram(v(0, 1, 2, 3, 4), v(0, 1, 2), cube(2), "t", "x", "y", "z");
		d.setColors(new Color[] {Color.blue, Color.magenta});
		int[] n = paint(d, Color.blue, Color.magenta);
		assertTrue(n[0] > 100 && n[1] > 100);
		// Mode 1 paints red where values lie at or below the mode value and green above it, in
		// place of the layer colours. Every value is at most 4, so 4.5 gives only red and -1 gives
		// only green.
		d.setColorMode(1);
		d.setColorModeValue(4.5);
		n = paint(d, new Color(200, 0, 0), new Color(0, 150, 0), Color.blue);
		assertTrue(n[0] > 100 && n[1] == 0 && n[2] == 0);
		d.setColorModeValue(-1);
		n = paint(d, new Color(200, 0, 0), new Color(0, 150, 0));
		assertTrue(n[0] == 0 && n[1] > 100);
	}

	@Test public void axisInitSetsThePixelDistanceThatPosUses() {
		Graphics g = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics();
		// init gives the axis its pixel length, so pos of the top value 1 lands 200 pixels out on
		// a YAxis and 400 on an XAxis.
		YAxis y = new YAxis(0, 1);
		y.init(g, 0, 0, 200);
		assertEquals(200, y.pos(1));
		XAxis x = new XAxis(0, 1);
		x.init(g, 0, 0, 400);
		assertEquals(400, x.pos(1));
	}
}
