/*
 * Checks DoubleVector, DoubleMatrix and DoubleCube arithmetic on small values worked by hand. The
 * helper a turns a vector into an array. The helper same compares two matrices' sizes and then
 * each row within 1e-12. Many calls are chained, and where the original object is reused later it
 * is copied first.
 */
package nijb.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LinearAlgebraTest {

	private static double[] a(DoubleVector v) {
		double[] d = new double[v.size()];
		for (int i = 0; i < d.length; i++) d[i] = v.getElem(i);
		return d;
	}

	private static DoubleMatrix m(double[]... rows) { return new DoubleMatrix(rows); }

	private static void same(DoubleMatrix want, DoubleMatrix got) {
		assertEquals(want.getYSize(), got.getYSize());
		assertEquals(want.getXSize(), got.getXSize());
		for (int y = 0; y < want.getYSize(); y++)
			assertArrayEquals(a(want.getRow(y)), a(got.getRow(y)), 1e-12);
	}

	@Test public void vectorArithmeticProductsAndStatistics() {
		DoubleVector v = new DoubleVector(new double[] {1, 2, 3, 4});
		// The copies keep v at 1, 2, 3, 4 for the checks below. 2·v - 1 gives 1, 3, 5, 7.
		assertArrayEquals(new double[] {1, 3, 5, 7}, a(new DoubleVector(v).mul(2).sub(1)), 0);
		assertArrayEquals(new double[] {2, 4, 6, 8}, a(new DoubleVector(v).add(v)), 0);
		assertArrayEquals(new double[] {1, 4, 9, 16}, a(new DoubleVector(v).mul(v)), 0);
		assertEquals(30, v.dotProduct(v), 0);
		// (1, 3) times the 2 by 3 outer product is a row vector times a matrix: 1·3 + 3·6 = 21, 4
		// + 24 = 28 and 5 + 30 = 35.
		DoubleMatrix o = new DoubleVector(new double[] {1, 2}).outerProduct(new DoubleVector(new double[] {3, 4, 5}));
		same(m(new double[] {3, 4, 5}, new double[] {6, 8, 10}), o);
		assertArrayEquals(new double[] {21, 28, 35}, a(new DoubleVector(new double[] {1, 3}).mul(o)), 0);
		assertEquals(1, v.min(), 0);
		assertEquals(4, v.max(), 0);
		assertEquals(10, v.sum(), 0);
		assertEquals(2.5, v.mean(), 0);
		// std divides by n - 1. The squared deviations from 2.5 sum to 2.25 + 0.25 + 0.25 + 2.25 =
		// 5, and the root is taken of 5 / 3.
		assertEquals(Math.sqrt(5 / 3.0), v.std(), 1e-12);
		assertEquals(3, v.argMax());
		assertEquals(Math.sqrt(30), v.euklidLength(), 1e-12);
		DoubleVector s = new DoubleVector(v);
		// scale maps min and max onto 0 and 1, so 2 becomes (2 - 1) / 3. norm maps the given range
		// 0..10 onto -1..1, so 1 becomes -1 + 2·1/10 = -0.8.
		s.scale(0, 1);
		assertArrayEquals(new double[] {0, 1 / 3.0, 2 / 3.0, 1}, a(s), 1e-12);
		s = new DoubleVector(v);
		s.norm(0, 10, -1, 1);
		assertArrayEquals(new double[] {-0.8, -0.6, -0.4, -0.2}, a(s), 1e-12);
		// subVector(1, 3) takes three elements from index 1. append accepts either a number or a
		// vector.
		assertArrayEquals(new double[] {2, 3, 4, 5, 6}, a(v.subVector(1, 3).append(5).append(new DoubleVector(new double[] {6}))), 0);
		assertEquals("1.0,2.0", v.subVector(0, 2).toString());
		// An empty vector prints as an empty string in both forms.
		assertEquals("", new DoubleVector().toString() + new DoubleVector().toShortString());
	}

	@Test public void matrixProductsDeterminantInverseCovarianceAndTranspose() {
		DoubleMatrix a = m(new double[] {1, 2}, new double[] {3, 4});
		assertEquals(-2, a.det(), 0);
		same(m(new double[] {-2, 1}, new double[] {1.5, -0.5}), a.inv());
		same(m(new double[] {1, 0}, new double[] {0, 1}), a.mul(a.inv()));
		same(m(new double[] {1, 3}, new double[] {2, 4}), a.transpose());
		// Expanding along the first row gives 2·(3·2 - 2·1) - 0 + 1·(1·1 - 3·1) = 8 - 2 = 6.
		assertEquals(6, m(new double[] {2, 0, 1}, new double[] {1, 3, 2}, new double[] {1, 1, 2}).det(), 1e-12);
		DoubleMatrix b = m(new double[] {1, 2, 3}, new double[] {4, 5, 6});
		same(m(new double[] {1, 4}, new double[] {2, 5}, new double[] {3, 6}), b.transpose());
		same(m(new double[] {14, 32}, new double[] {32, 77}), b.mul(b.transpose()));
		// cov treats columns as variables and, unlike std, divides by the row count. Each column
		// of b deviates by ±1.5, so every entry is 2·2.25 / 2 = 2.25. For rows (1, 2) and (3, 6)
		// it gives variances 1 and 4 and covariance 2.
		same(m(new double[] {2.25, 2.25, 2.25}, new double[] {2.25, 2.25, 2.25}, new double[] {2.25, 2.25, 2.25}), b.cov());
		same(m(new double[] {1, 2}, new double[] {2, 4}), m(new double[] {1, 2}, new double[] {3, 6}).cov());
		same(m(new double[] {2, 3}, new double[] {5, 6}), b.getSubMatrix(0, 1, 1, 2));
		assertArrayEquals(new double[] {6, 15}, a(b.getRowSum()), 0);
		assertArrayEquals(new double[] {2.5, 3.5, 4.5}, a(b.getColMean()), 0);
		assertEquals(21, b.sum(), 0);
		assertEquals(6, b.max(), 0);
		// initGrid fills start + column·(second argument) + row·(third), as the grid below with
		// row step 100 also shows.
		same(m(new double[] {0, 1, 2}, new double[] {1, 2, 3}), new DoubleMatrix(2, 3).initGrid(0, 1, 1));
		same(m(new double[] {2, 4, 6}, new double[] {8, 10, 12}), new DoubleMatrix(b).add(b));
	}

	@Test public void rowsAndColumnsInsertedAppendedAndRemoved() {
		DoubleMatrix b = m(new double[] {1, 2, 3}, new double[] {4, 5, 6});
		// The new row goes in at index 1 and pushes later rows down, and insertCol does the same
		// for columns.
		b.insertRow(new DoubleVector(new double[] {7, 8, 9}), 1);
		same(m(new double[] {1, 2, 3}, new double[] {7, 8, 9}, new double[] {4, 5, 6}), b);
		b.insertCol(new DoubleVector(new double[] {0, -1, -2}), 1);
		same(m(new double[] {1, 0, 2, 3}, new double[] {7, -1, 8, 9}, new double[] {4, -2, 5, 6}), b);
		// removeCol counts its index after row 0 has gone.
		b.removeRow(0).removeCol(2);
		same(m(new double[] {7, -1, 9}, new double[] {4, -2, 6}), b);
		// An empty matrix takes its width from the first row appended.
		DoubleMatrix e = new DoubleMatrix();
		e.appendRow(new DoubleVector(new double[] {1, 2})).appendRow(new DoubleVector(new double[] {3, 4}));
		e.appendCol(new DoubleVector(new double[] {5, 6}));
		same(m(new double[] {1, 2, 5}, new double[] {3, 4, 6}), e);
		// rows wider than ten are copied in one piece
		DoubleMatrix w = new DoubleMatrix(2, 12).initGrid(0, 1, 100);
		assertArrayEquals(a(new DoubleVector(11).fillIncremental(101, 1)), a(w.getSubMatrix(1, 1, 1, 11).getRow(0)), 0);
	}

	@Test public void wrongDimensionsAndSingularMatricesAreRefused() {
		DoubleMatrix b = new DoubleMatrix(2, 3);
		// A 2 by 3 times a 2 by 3 is refused. An inserted row needs the column count and an
		// inserted column the row count.
		assertThrows(IllegalArgumentException.class, () -> b.mul(b));
		assertThrows(IllegalArgumentException.class, () -> b.insertRow(new DoubleVector(2), 0));
		assertThrows(IllegalArgumentException.class, () -> b.insertCol(new DoubleVector(3), 0));
		// A singular 2 by 2 (1·4 - 2·2 = 0) gives ArithmeticException. Inverting a 3 by 3, even
		// the identity, gives IllegalStateException.
		assertThrows(ArithmeticException.class, () -> m(new double[] {1, 2}, new double[] {2, 4}).inv());
		assertThrows(IllegalStateException.class, () -> new DoubleMatrix(3, 3).initIdentity().inv());
		DoubleCube c = new DoubleCube(2, 2, 3);
		// A 3 by 2 layer does not fit layers of 2 by 3, and index 2 is past the two layers.
		assertEquals("wrong x-y-dimension", assertThrows(IllegalArgumentException.class, () -> c.setLayer(0, new DoubleMatrix(3, 2))).getMessage());
		assertEquals("wrong z-dimension", assertThrows(IllegalArgumentException.class, () -> c.setLayer(2, b)).getMessage());
	}

	@Test public void cubeArithmeticAndLayers() {
		DoubleCube c = new DoubleCube(2, 2, 3).fill(1);
		c.setElem(1, 1, 2, 5);
		// Doubling, halving and subtracting 1 turns the ones into 0 and the 5 into 4, so max is 4,
		// min 0 and sum 4.
		c.add(new DoubleCube(c)).mul(0.5).sub(1);
		assertEquals(4, c.max(), 0);
		assertEquals(0, c.min(), 0);
		assertEquals(4, c.sum(), 0);
		DoubleMatrix layer = c.getLayer(1);
		// getLayer returns a copy, so the cube keeps 0 until setLayer writes the changed layer
		// into layer 0.
		layer.setElem(0, 0, -3);
		assertEquals(0, c.getElem(1, 0, 0), 0);
		c.setLayer(0, layer);
		assertEquals(-3, c.min(), 0);
		// A cube built from one matrix has one layer with that matrix's 2 rows and 3 columns, and
		// clear removes all layers.
		DoubleCube one = new DoubleCube(layer);
		assertEquals(1, one.getZSize());
		assertEquals(3, one.getXSize());
		assertEquals(2, one.getYSize());
		one.clear();
		assertEquals(0, one.getZSize());
	}
}
