/*
 * Runs AppletSeparationPlane as a stand-alone program in a 700 by 650 frame. It calls init and
 * start before showing the frame. Closing the window calls stop and destroy and then ends the JVM.
 */
package applets;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *
 * AppletSeparationPlaneViewer hosts AppletSeparationPlane in a Frame, as an applet host would.
 */


public class AppletSeparationPlaneViewer {

	public static void main(String[] args) {
		final AppletSeparationPlane applet = new AppletSeparationPlane();
		Frame f = new Frame("AppletSeparationPlane");
		f.add(applet);
		f.setSize(700,650);
		f.addWindowListener(
		  new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		  }
		);
		applet.init();
		applet.start();
		f.setVisible(true);
	}
}
