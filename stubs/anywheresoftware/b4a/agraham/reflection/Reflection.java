// Stand-in for the B4A runtime (anywheresoftware.b4a): written from this project's callers.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/** Calls methods by name on Target (or statics of a class), parameter types given by name. */
public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Method m = Target.getClass().getMethod(method, classes(types));
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return Class.forName(className).getMethod(method, classes(types)).invoke(null, args);
    }

    private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
        Class<?>[] c = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            c[i] = Class.forName(types[i]);
        return c;
    }
}
