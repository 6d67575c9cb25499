package com.zalberex.wrapper.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Members declared on the object's own class, private ones included; superclasses are not
 * searched.
 */
public class Category {

    public static Field[] getFields(Object o){
        return o.getClass().getDeclaredFields();
    }

    public static Method[] getMethod(Object o){
        return o.getClass().getDeclaredMethods();
    }
}
