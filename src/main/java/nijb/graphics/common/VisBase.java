/*
 * An abstract AWT canvas that gives subclass visualizations double buffering, a right-click
 * settings popup and PNG export. setBounds applies an optional aspect ratio and recreates the
 * offscreen image and its Graphics. paint has the subclass draw into that buffer and then copies
 * it to the screen, and update skips painting while visualization is switched off in the menu. The
 * constructor probes the security manager for write permission, which decides whether the "save
 * as" entry is enabled. Choosing that entry opens a file dialog and writes the component's printed
 * image as a PNG.
 */
package nijb.graphics.common;

import com.keypoint.PngEncoder;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;

/**
 * Visualisation Base class.
 * 
 * This class provides a contex dependend menu.
 */

@SuppressWarnings("serial")
public abstract class VisBase extends Canvas {

	// indicates whether we should perform any visualization
	protected boolean enable_vis = true;


	// the relevant menu entries
	protected PopupMenu _popup;
	protected MenuItem saveImage = null;

	// write/read access
	protected boolean isReadWriteAllowed = false;
	/**
	 * The last chosen directory and file become the defaults for the next save dialog.
	 */
	protected String pathName = null;
	protected String fileName = null;

	protected Component _topest = null;

	/**
	 * The size getters return these fixed sizes to layout managers.
	 */
	protected Dimension _minimumSize = new Dimension(50,50);
	protected Dimension _preferredSize = new Dimension(200,150);
	protected Dimension _maximumSize = new Dimension(1000,1000);


	/**
	 * Constructor
	 */
	public VisBase() {
		// With no security manager, saving is allowed. With one, a SecurityException on write
		// permission for "*" disables saving.
		SecurityManager security = System.getSecurityManager();
		isReadWriteAllowed = true;
		if (security != null) {
			try {
				FilePermission fpm = new FilePermission("*","write");
				security.checkPermission(fpm);
			}
			catch (SecurityException e) {
				isReadWriteAllowed = false;
			}
		}

		// This must run after the permission check, because addPopup reads isReadWriteAllowed to
		// enable the save item.
		addPopup();		
	}


	/**
	 * Create the menu
	 */
	protected void addPopup() {
		_popup = new PopupMenu("Settings");
	
		CheckboxMenuItem ev = new CheckboxMenuItem("enable visualization",enable_vis);
		ev.addItemListener(
		  new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The flag is toggled instead of read from the checkbox. It stays in step only
				// while this item is the one thing that changes enable_vis.
				enable_vis = !enable_vis;
			}
		  }
		);
		_popup.add(ev);
		saveImage = new MenuItem("save as ...",null);
		saveImage.setEnabled(isReadWriteAllowed);
		saveImage.addActionListener(
		  new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveDialog();
			}
		  }
		);
		_popup.add(saveImage);
		
		// The popup has to be attached to this component before show can display it.
		add(_popup);
		
		// This enables mouse events without a listener, so processMouseEvent receives presses and
		// releases.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	
	/**
	 * Activate the context-dependend menu in the component
	 */
	public void processMouseEvent(MouseEvent event) {

		// Which event counts as the popup trigger (press or release) depends on the platform, so
		// this check covers either one.
		if (event.isPopupTrigger()) {
			_popup.show(event.getComponent(),event.getX(),event.getY());
		}
	}
	
	/**
	 * Opens the same menu from code, at coordinates relative to this canvas.
	 */
	public void showContextMenu(int x, int y) {
		_popup.show(this,x,y);
	}


	/**
	 * Plot the component
	 */
	public void update(Graphics g) {
		// update goes straight to paint without clearing the background, which avoids flicker.
		// When disabled, the last image stays on screen.
		if (enable_vis) paint(g);
	}

 	// implemented by sub components
	public abstract void draw(Graphics g);
	
 	/**
 	 * Paint the component with double buffering
 	 */
 	public void paint(Graphics g) {
		// Both buffers stay null until setBounds succeeds in creating an image, for example while
		// the canvas is not yet displayable.
		if (_g2b != null) draw(_g2b);
 		if (_i2b != null) g.drawImage(_i2b,0,0,this);
 	}
 	
 	
 	// the buffered Graphics and Image
 	protected Image    _i2b;
 	protected Graphics _g2b;

	public void fillBackground(Color c) {
		// This needs _g2b, which exists only after setBounds has created the buffer.
		_g2b.setColor(c);
		_g2b.fillRect(0,0,getSize().width,getSize().height);
	}
	

	// set color
	public void setColor(Color c) {
		_g2b.setColor(c);
	}

	// size
	public Dimension getMinimumSize() {
		return _minimumSize;
	}

	public Dimension getPreferredSize() {
		return _preferredSize;
	}

	public Dimension getMaximumSize() {
		return _maximumSize;
	}

	public void setBounds(int x, int y, int width, int height) {
		int w = width; int h = height;
		if (_aspectratio > 0) {
			// Example with a ratio of 1.0: 400x300 gives 400/300 > 1, so w=300 and the size is
			// 300x300. 200x400 keeps w and sets h=200.
			if ((double)w/h > _aspectratio) {
				w = (int)(_aspectratio*h);
			}
			else {
				h = (int)(w/_aspectratio);
			}
		}
		// A zero width or height falls back to 30x30 so the buffer image is never created empty.
		if (w*h == 0) h = w = 30;
		super.setBounds(x,y,w,h);
		// Each bounds change replaces the buffer, so its contents are blank until the next paint
		// redraws them.
		_i2b = createImage(w,h);
		if (_i2b != null) _g2b = _i2b.getGraphics();
	}
	
	private void saveDialog() {

		FileDialog fileDialog = null;
		Frame      f = null;
		Container  c = null;

		// The dialog needs an owner Frame. Without a Frame ancestor, a temporary Frame is made and
		// disposed after use.
		for (c = getParent(); (c != null) && (!(c instanceof Frame)); c = c.getParent());
		if (c == null) f = new Frame();
		else f = (Frame) c;

		// Speicherung des PNG-Files
		fileDialog = new FileDialog(f,"Save as",FileDialog.SAVE);
		fileDialog.setDirectory(pathName);
		fileDialog.setFile(fileName);
		// FileDialog is modal, so execution waits here until the user closes it.
		fileDialog.setVisible(true);

		String tempPathName = fileDialog.getDirectory();
		String tempFileName = fileDialog.getFile();
		// release the dialog, and the frame made for it
		fileDialog.dispose();
		if (c == null) f.dispose();

		// A null file means the dialog was cancelled, and nothing is changed or written.
		if (tempFileName != null) {
			fileName = tempFileName;
			pathName = tempPathName;

			// Example: "plot" becomes "plot.png", while "Plot.PNG" is kept as is.
			if (!fileName.toLowerCase().endsWith(".png"))
				fileName = fileName + ".png";

			if (!createPngFile(pathName+fileName)) {
				// A failure is reported only on standard output.
				System.out.println("Datei '"+pathName+fileName+"' konnte nicht geschrieben werden!");
			}

		}
	}
	

	/**
	 * saves the current component as a file in png format
	 */
	private boolean createPngFile(String fileName) {
		FileOutputStream s = null;
		// The file is opened before rendering, so an unwritable path returns false before any work
		// is done.
		try { s = new FileOutputStream(fileName); }
		catch (IOException e) { return false; }
		catch (SecurityException e) { return false; }


		Rectangle r = getBounds();

		// printAll renders the component, including the subclass draw, into a fresh image the size
		// of the current bounds.
		Image image = createImage(r.width,r.height);
		Graphics g = image.getGraphics();
		printAll(g);


		boolean succ = true;
		byte[] data = null;
		PngEncoder enc = new PngEncoder(image);
		try { 
			// An encoding exception leaves data unwritten and makes the result false.
			enc.setCompressionLevel(5); 
			data = enc.pngEncode(); 
		}
		catch (Exception e) { succ = false; }

		if (succ) { 
			try { s.write(data); }
			catch (Exception e) { succ = false; }
		}
		// The stream is always closed, and an error on close does not change the result.
		try { s.close(); } catch (Exception e) { /* do nothing */ }


		return succ;
	}
	
	/**
	 * the default aspect-ratio is -1, indicating no change in the aspect ratio
	 */
	public void setAspectRatio(double r) {
		_aspectratio = r;
	}
	/**
	 * Any value of 0 or less turns off the aspect-ratio adjustment in setBounds.
	 */
	private double _aspectratio = -1;
}
