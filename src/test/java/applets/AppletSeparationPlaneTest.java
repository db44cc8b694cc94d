/*
 * Drives the separation-plane applet through its controls as a user would, then checks the labels,
 * the plotted grid and the colours drawn. Each test gets a freshly started program from Program in
 * start and disposes its frame in close, so no state passes between tests. Results are read from
 * the diagram's private _z cube. There z(iy, ix) holds the output at x1 = -1 + 0.05·iy and x0 = -1
 * + 0.05·ix, so index 20 is 0 and index 40 is 1.
 */
package applets;

import static applets.Program.field;
import static applets.Program.find;
import static applets.Program.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import nijb.graphics.diagram.XYZDiagram;
import nijb.math.DoubleCube;
import nijb.math.DoubleVector;

public class AppletSeparationPlaneTest {

	private Program p;

	@Before public void start() throws Exception { p = new Program(); }
	@After public void close() { p.close(); }

	/** counts of the red and the green pixels of the plot, drawn as a paint draws it */
	private int[] colours(XYZDiagram plot) throws Exception {
		// The image has the plot's own size, and update runs on the event thread as a repaint
		// would.
		BufferedImage img = new BufferedImage(plot.getWidth(), plot.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEdt(() -> plot.update(img.getGraphics()));
		return count(img);
	}

	private static int[] count(BufferedImage img) {
		int[] n = new int[2];
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++) {
				// The mask drops the alpha byte so only the RGB value is compared. 0xc80000 and
				// 0x009600 are the red (200, 0, 0) and green (0, 150, 0) that XYZDiagramTest
				// counts in threshold colour mode.
				int rgb = img.getRGB(x, y) & 0xffffff;
				if (rgb == 0xc80000) n[0]++;
				if (rgb == 0x009600) n[1]++;
			}
		return n;
	}

	@Test public void startShowsPlotAndAllControls() throws Exception {
		assertTrue(p.frame.isShowing());
		assertEquals("AppletSeparationPlane", p.frame.getTitle());
		assertEquals(1, find(p.applet, XYZDiagram.class).size());
		// Threshold is the only vertical slider, and its label reads as plain 0 here. The weight
		// and bias labels show two decimals.
		assertEquals(Scrollbar.VERTICAL, p.slider("Threshold").getOrientation());
		assertEquals(0.0, Double.parseDouble(p.shown("Threshold")), 0);
		for (String s : new String[] {"W0", "W1", "Bias"}) {
			assertEquals(Scrollbar.HORIZONTAL, p.slider(s).getOrientation());
			assertEquals("0.00", p.shown(s));
		}
		Choice[] ch = find(p.applet, Choice.class).toArray(new Choice[0]);
		assertEquals(2, ch.length);
		assertEquals("dotproduct", ch[0].getSelectedItem());
		assertEquals("linear", ch[1].getSelectedItem());
		DoubleCube z = (DoubleCube) field(p.plot(), "_z");
		assertEquals(Arrays.asList(1, 41, 41), Arrays.asList(z.getZSize(), z.getYSize(), z.getXSize()));
		DoubleVector x = (DoubleVector) field(p.plot(), "_x");
		assertEquals(-1.0, x.getElem(0), 1e-9);
		assertEquals(1.0, x.getElem(40), 1e-9);
		// the flat plane at 0 is drawn, all at or below the threshold 0
		int[] n = colours(p.plot());
		assertTrue(n[0] > 1000);
		assertEquals(0, n[1]);
	}

	@Test public void thresholdSetsLabelAndRecolours() throws Exception {
		// The threshold label shows minus the slider value over 100, so -150 gives 1.5 and 99
		// gives -0.99. Under 1.5 the flat plane is all red, and under -0.99 it is all green.
		p.move("Threshold", -150);
		assertEquals(" 1.5", p.shown("Threshold"));
		int[] n = colours(p.plot());
		assertTrue(n[0] > 1000);
		assertEquals(0, n[1]);
		p.move("Threshold", 99);
		assertEquals("-0.99", p.shown("Threshold"));
		n = colours(p.plot());
		assertEquals(0, n[0]);
		assertTrue(n[1] > 1000);
	}

	@Test public void weightsTiltAndBiasLiftsThePlane() throws Exception {
		// A weight label shows (value - 50) / 50, so 100 is 1.0, 50 is 0 and 0 is -1.0. With W0 =
		// 1 the linear output rises by 1·2 = 2 along a row, across x0 from -1 to 1, and not at all
		// down a column.
		p.move("W0", 100);
		assertEquals(" 1.0", p.shown("W0"));
		assertEquals(2.0, p.z(0, 40) - p.z(0, 0), 1e-9);
		assertEquals(0.0, p.z(40, 0) - p.z(0, 0), 1e-9);
		p.move("W0", 50);
		p.move("W1", 0);
		assertEquals("-1.0", p.shown("W1"));
		assertEquals(0.0, p.z(0, 40) - p.z(0, 0), 1e-9);
		assertEquals(-2.0, p.z(40, 0) - p.z(0, 0), 1e-9);
		// Bias 75 gives 0.5, which is added. At the centre the output is 0.5, and at the corner
		// (-1, -1) with W1 = -1 it is 1 + 0.5 = 1.5.
		p.move("Bias", 75);
		assertEquals(" 0.5", p.shown("Bias"));
		assertEquals(0.5, p.z(20, 20), 1e-9);
		assertEquals(1.5, p.z(0, 0), 1e-9);
	}

	@Test public void activationFunctionsAndMahalanobisPanel() throws Exception {
		// at x0 = 1, x1 = 0.5 with both weights 0
		String[] names = {"euclidian distance", "manhattan distance", "max distance", "min distance", "dotproduct"};
		double[] want = {Math.sqrt(1.25), 1.5, 1.0, 0.5, 0.0};
		for (int i = 0; i < names.length; i++) {
			p.choose(names[i]);
			assertEquals(names[i], want[i], p.z(30, 40), 1e-9);
		}
		// With the difference (1, 0.5), the next check expects sqrt(4·1 + 4·0.25) = sqrt 5.
		p.choose("mahalanobis distance");
		// both sigmas start at 2, so the matrix is diag(4,4)
		assertEquals(Math.sqrt(5), p.z(30, 40), 1e-9);
		// Sigma 0 at 25 shows 1.0, which turns the matrix into diag(1, 4), and sqrt(1 + 4·0.25) =
		// sqrt 2.
		p.move("Sigma 0:", 25);
		assertEquals(" 1.0", p.shown("Sigma 0:"));
		assertEquals(Math.sqrt(2), p.z(30, 40), 1e-9);
		// At 90 degrees the two variances trade places to diag(4, 1), giving sqrt(4·1 + 1·0.25) =
		// sqrt 4.25.
		p.move("Phi:", 90);
		assertEquals(" 90°", p.shown("Phi:"));
		assertEquals(Math.sqrt(4.25), p.z(30, 40), 1e-9);
	}

	@Test public void outputFunctionsTakeTheirParameters() throws Exception {
		// W0 = 1, with W1 and the bias at 0, makes the activation equal to x0. Column 40 then
		// feeds 1, column 20 feeds 0 and column 0 feeds -1 to the output function.
		p.move("W0", 100);
		p.choose("gaussian");
		// The label reads 0.50, and the expected output at activation 1 is worked with sigma
		// 0.505.
		p.move("sigma", 50);
		assertEquals(" 0.50", p.shown("sigma"));
		assertEquals(Math.exp(-1 / (2 * 0.505 * 0.505)), p.z(0, 40), 1e-9);
		p.choose("sigmoidal");
		// Shift 1 and steepness 2 at activation 0 give 1 / (1 + e^-2), about 0.88.
		p.move("shift", 75);
		p.move("steepness", 2);
		assertEquals(" 1.0", p.shown("shift"));
		assertEquals(" 2.0", p.shown("steepness"));
		assertEquals(1 / (1 + Math.exp(-2.0)), p.z(0, 20), 1e-9);
		p.choose("step");
		// Column 0 (activation -1) lies exactly on the threshold -1.0 and gives 0. Column 1
		// (activation -0.95) lies above it and gives 1.
		p.move("threshold T", 25);
		assertEquals("-1.0", p.shown("threshold T"));
		assertEquals(0.0, p.z(0, 0), 0);
		assertEquals(1.0, p.z(0, 1), 0);
		p.choose("ramp");
		// With thresholds -0.5 and 0.5, activation 0 lies half way and gives 0.5. The ends -1 and
		// 1 lie outside and give 0 and 1.
		p.move("threshold T1", 25);
		p.move("threshold T2", 75);
		assertEquals("-0.5", p.shown("threshold T1"));
		assertEquals(" 0.5", p.shown("threshold T2"));
		assertEquals(0.5, p.z(0, 20), 1e-9);
		assertEquals(0.0, p.z(0, 0), 0);
		assertEquals(1.0, p.z(0, 40), 0);
		p.choose("linear");
		assertEquals(1.0, p.z(0, 40), 1e-9);
	}

	@Test public void plotMenuStopsRedrawingAndSavesPng() throws Exception {
		XYZDiagram plot = p.plot();
		Robot robot = new Robot();
		Point at = plot.getLocationOnScreen();
		Rectangle r = new Rectangle(at.x + 100, at.y + 100, 80, 40);
		// The popup is seen only as a change of screen pixels. An 80 by 40 area is captured before
		// the press and polled up to 40 times, 50 ms apart, and Escape then closes the menu.
		BufferedImage before = robot.createScreenCapture(r);
		onEdt(() -> plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
				100, 100, 1, true, MouseEvent.BUTTON3)));
		int[] shownBefore = before.getRGB(0, 0, r.width, r.height, null, 0, r.width);
		boolean open = false;
		for (int i = 0; i < 40 && !open; i++) {
			Thread.sleep(50);
			open = !Arrays.equals(shownBefore, robot.createScreenCapture(r).getRGB(0, 0, r.width, r.height, null, 0, r.width));
		}
		assertTrue("menu opened", open);
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);

		PopupMenu menu = (PopupMenu) field(plot, "_popup");
		assertEquals("Settings", menu.getLabel());
		CheckboxMenuItem vis = (CheckboxMenuItem) menu.getItem(0);
		assertEquals("enable visualization", vis.getLabel());
		// Each state is set and then sent with the item event a click makes. Switched off, the
		// plot draws at most 1000 red pixels, and switched on it draws the red plane again.
		for (int state : new int[] {ItemEvent.DESELECTED, ItemEvent.SELECTED}) {
			onEdt(() -> {
				vis.setState(state == ItemEvent.SELECTED);
				vis.dispatchEvent(new ItemEvent(vis, ItemEvent.ITEM_STATE_CHANGED, vis, state));
			});
			assertEquals(state == ItemEvent.SELECTED, colours(plot)[0] > 1000);
		}

		MenuItem save = menu.getItem(1);
		assertEquals("save as ...", save.getLabel());
		File dir = Files.createTempDirectory("plot").toFile();
		// FileDialog is modal, so waiting for the action with invokeAndWait would block while the
		// dialog shows. The action is queued instead, and the loop polls up to 100 times for the
		// showing dialog.
		EventQueue.invokeLater(() -> save.dispatchEvent(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, "save as ...")));
		FileDialog fd = null;
		for (int i = 0; i < 100 && fd == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing()) fd = (FileDialog) w;
		}
		// Setting a directory and file and hiding the dialog acts as the user's confirm. The plot
		// adds .png itself, so the file appears as netoutput.png and the bare name must not exist.
		fd.setDirectory(dir.getPath() + File.separator);
		fd.setFile("netoutput");
		fd.setVisible(false);
		File png = new File(dir, "netoutput.png");
		for (int i = 0; i < 100 && !png.exists(); i++) Thread.sleep(50);
		// The empty call returns only after the event that writes the file has finished, so the
		// image is not read half written.
		onEdt(() -> {});
		BufferedImage img = ImageIO.read(png);
		assertEquals(plot.getWidth(), img.getWidth());
		assertEquals(plot.getHeight(), img.getHeight());
		assertTrue(count(img)[0] > 1000);
		assertFalse(new File(dir, "netoutput").exists());
	}
}
