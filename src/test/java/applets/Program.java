package applets;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nijb.graphics.diagram.XYZDiagram;
import nijb.math.DoubleCube;

/**
 * The program as AppletSeparationPlaneViewer starts it, driven as a user drives it: each move of a
 * control sets its value and sends the event that the move makes, on the event thread.
 */
class Program {

	Frame frame;
	AppletSeparationPlane applet;

	Program() throws Exception {
		// main returns once the frame is shown. The frame is then found as the showing one whose
		// first component is the applet.
		AppletSeparationPlaneViewer.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getComponent(0) instanceof AppletSeparationPlane) {
				frame = f;
				applet = (AppletSeparationPlane) f.getComponent(0);
			}
		// Waits until the events queued while starting have been handled.
		EventQueue.invokeAndWait(() -> {});
	}

	void close() { frame.dispose(); }

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> l = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) l.add(type.cast(k));
			if (k instanceof Container) l.addAll(find((Container) k, type));
		}
		return l;
	}

	static Object field(Object o, String name) throws Exception {
		// Walks up the class chain until a class declares the field, so private fields of
		// superclasses are found too.
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) { /* look in the super class */ }
	}

	static void onEdt(Runnable r) throws Exception { EventQueue.invokeAndWait(r); }

	/** the component at offset d from the label named name, in the label's panel */
	Component beside(String name, int d) {
		for (Label l : find(applet, Label.class))
			if (l.getText().equals(name)) {
				List<Component> p = Arrays.asList(l.getParent().getComponents());
				// Offset d counts siblings after the label in the same panel: 1 is the slider and
				// 2 is the label showing its value.
				return p.get(p.indexOf(l) + d);
			}
		throw new AssertionError("no label " + name);
	}

	Scrollbar slider(String name) { return (Scrollbar) beside(name, 1); }

	/** the value that the label beside the slider named name shows */
	String shown(String name) { return ((Label) beside(name, 2)).getText(); }

	void move(String name, int v) throws Exception {
		Scrollbar sb = slider(name);
		onEdt(() -> {
			sb.setValue(v);
			// setValue sends no AdjustmentEvent, so the event a user's drag makes is sent by hand.
			sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, v));
		});
	}

	void choose(String item) throws Exception {
		// The first Choice that holds the item is used.
		for (Choice ch : find(applet, Choice.class))
			for (int i = 0; i < ch.getItemCount(); i++)
				if (ch.getItem(i).equals(item)) {
					onEdt(() -> {
						ch.select(item);
						// select sends no ItemEvent, so it is sent by hand.
						ch.dispatchEvent(new ItemEvent(ch, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
					});
					return;
				}
		throw new AssertionError("no choice " + item);
	}

	XYZDiagram plot() { return find(applet, XYZDiagram.class).get(0); }

	/** the plotted output at row iy (input x1) and column ix (input x0) of the grid */
	double z(int iy, int ix) throws Exception {
		return ((DoubleCube) field(plot(), "_z")).getElem(0, iy, ix);
	}
}
