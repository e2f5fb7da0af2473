// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

/** A class module instance. */
public interface B4AClass {
    boolean IsInitialized();

    /** Base of the class modules: ba is set by their innerInitialize. */
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
