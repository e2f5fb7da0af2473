/*
 * A PanelWrapper with hidden action-code and BA fields, and a no-argument Initialize that is
 * hidden and does nothing.
 */
package ir.telvirix.recyclerview.wrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class JK_PanelWrapper extends PanelWrapper {

	@BA.Hide
	public int ACTION_DOWN;
	@BA.Hide
	public int ACTION_MOVE;
	@BA.Hide
	public int ACTION_UP;
	@BA.Hide
	public BA ba;

	@BA.Hide
	public void Initialize() {

	}

}
