/*
 * Fills an activity's fields with views and binds its annotated methods. Each field whose name
 * AppApplication.viewId maps to a nonzero id receives activity.findViewById for that id, and then
 * Event.injectEvent wires the listeners. initByActivityView takes its members from Category, while
 * initByActivityParentView uses only those declared on superCls itself. Exceptions are printed and
 * swallowed, and one thrown during view injection skips event binding.
 */
package com.zalberex.wrapper.tools.view;

import android.app.Activity;
import android.view.View;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.util.Category;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Init {
    public static void initByActivityView(Activity activity){
        try {
            Field[] mField = Category.getFields(activity);
            Method[] mMetod = Category.getMethod(activity);
            /*inject*/
            injectView(mField,activity);
            Event.injectEvent(mMetod,activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void initByActivityParentView(Activity activity,Class superCls){
        try {
            Field[] mField = superCls.getDeclaredFields();
            Method[] mMethod = superCls.getDeclaredMethods();
            injectView(mField,activity);
            Event.injectEvent(mMethod,activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void injectView(Field[] mField,Activity activity) throws IllegalAccessException{
        for(int i = 0, len = mField.length; i < len; i++){
            final Field field = mField[i];
            /* 对于每个控件进行属性反射 */
            final int vId = AppApplication.viewId(field.getName());
            // A zero id skips the field; otherwise the field is assigned even when findViewById
            // returns null, replacing any earlier value.
            if(vId != 0){
                View fView = findViewById(activity,vId);
                field.setAccessible(true);
                field.set(activity,fView);
            }
        }
    }

    private static View findViewById(Activity activity ,int id){
        return activity.findViewById(id);
    }
}
