// Stand-in for the B4A runtime (anywheresoftware.b4j.object): written from this project's callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Reflection on the wrapped object (or on a class's statics after InitializeStatic). */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    private boolean isStatic() {
        return getObject() instanceof Class;
    }

    private Class<?> targetClass() {
        return isStatic() ? (Class<?>) getObject() : getObject().getClass();
    }

    public Object GetField(String name) throws Exception {
        Field f = targetClass().getField(name);
        return f.get(isStatic() ? null : getObject());
    }

    public void SetField(String name, Object value) throws Exception {
        Field f = targetClass().getField(name);
        f.set(isStatic() ? null : getObject(), value);
    }

    /** Runs the public method of that name whose parameters accept the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        for (Method m : targetClass().getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
                return m.invoke(isStatic() ? null : getObject(), args);
        }
        throw new NoSuchMethodException(targetClass().getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive() : !types[i].isInstance(args[i]))
                return false;
        }
        return true;
    }

    /**
     * An implementation of the interface (e.g. "android.view.View.OnClickListener") whose calls
     * run the sub <eventName>_event(methodName, args) of the BA and return its result, or
     * defaultReturn when the sub returns null.
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
        final String sub = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> c = forName(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : sub;
                }
                Object r = ba.raiseEvent2(proxy, true, sub, false, method.getName(), args);
                return r != null ? r : defaultReturn;
            }
        });
    }

    /** Class.forName that also accepts nested classes written with dots. */
    private static Class<?> forName(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0)
                throw e;
            return forName(name.substring(0, dot) + "$" + name.substring(dot + 1));
        }
    }
}
