// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

/** Implemented by the generated activities: ActivityWrapper.AddMenuItem3 hands them their menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
