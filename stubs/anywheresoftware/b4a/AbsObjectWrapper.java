// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a;

/** Holder of one object (an Android view, drawable, bitmap, ...). */
public class AbsObjectWrapper<T> {
    private Object object;

    @SuppressWarnings("unchecked")
    public T getObject() {
        return (T) object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Sets o as the wrapper's object and returns the wrapper. */
    public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> wrapper, T o) {
        wrapper.setObject(o);
        return wrapper;
    }
}
