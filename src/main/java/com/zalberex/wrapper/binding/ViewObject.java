package com.zalberex.wrapper.binding;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Copies properties between value objects by their getters and setters.
 */
public class ViewObject {

    /**
     * Copies every getX of source into setX of target and returns target; a null source copies
     * nothing.
     */
    public static Object voBinding(Object source, Object target){
        if (source == null) return target;
        Map<String, Method> setters = new HashMap<>();
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                setters.put(m.getName().substring(3).toLowerCase(Locale.ROOT), m);
            }
        }
        for (Method getter : source.getClass().getMethods()) {
            String name = property(getter);
            Method setter = name == null ? null : setters.get(name.toLowerCase(Locale.ROOT));
            if (setter == null) continue;
            try {
                setter.invoke(target, getter.invoke(source));
            } catch (Exception e) {
                // a property whose types differ is not copied
            }
        }
        return target;
    }

    /**
     * A plain copy (the Impl of iface) of a bound model, e.g. to put in a Bundle.
     */
    public static Object voUnBinding(Object boundModel, Class<?> iface){
        return voBinding(boundModel, newInstance(iface));
    }

    /**
     * A new instance of c; an interface X is made as &lt;package of X&gt;.impl.XImpl.
     */
    public static Object newInstance(Class<?> c){
        try {
            if (c.isInterface()) {
                String name = c.getPackage().getName() + ".impl." + c.getSimpleName();
                try {
                    c = Class.forName(name + "Impl", true, c.getClassLoader());
                } catch (ClassNotFoundException e) {
                    c = Class.forName(name + "Imp", true, c.getClassLoader());
                }
            }
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make " + c.getName(), e);
        }
    }

    /**
     * The property a getter reads (getProductID gives productID), or null for any other method.
     */
    public static String property(Method m){
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0) return null;
        String name = m.getName();
        String rest;
        if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
            rest = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2 && m.getReturnType() == boolean.class) {
            rest = name.substring(2);
        } else {
            return null;
        }
        return decapitalize(rest);
    }

    /**
     * ProductID gives productID; a name starting with two capitals (URL) stays as it is.
     */
    static String decapitalize(String name){
        if (name.length() > 1 && Character.isUpperCase(name.charAt(0)) && Character.isUpperCase(name.charAt(1))) return name;
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
