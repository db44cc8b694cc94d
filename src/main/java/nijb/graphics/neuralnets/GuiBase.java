/*
 * Abstract AWT Panel base class whose String constructor ignores its argument.
 */
package nijb.graphics.neuralnets;

import java.awt.Panel;

public abstract class GuiBase extends Panel {
	public GuiBase() {		super();		}
	public GuiBase(String s) {
	}
}
