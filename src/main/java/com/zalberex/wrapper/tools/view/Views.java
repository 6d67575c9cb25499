/*
 * Inflates a layout without a parent and fills the given object's fields, as listed by Category,
 * with views found in it. It then binds the object's annotated methods to those views through
 * Event.injectEvent. Unlike Init, injectView leaves fields that already hold a value untouched and
 * catches errors per field, so one failure does not stop the rest. inflate returns null if any
 * other step throws.
 */
package com.zalberex.wrapper.tools.view;

import android.content.Context;
import android.view.View;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.util.Category;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Views {
    public static View inflate(Context context, int rId ,Object object){
        try{
            View v = View.inflate(context,rId,null);
            Field[] mField = Category.getFields(object);
            Method[] mMetod = Category.getMethod(object);
            /*动态注解属性*/
            injectView(mField,v,object);
            Event.injectEvent(mMetod,v,object);
            return v;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void injectView(Field[] mField,View v,Object o){
        for(int i = 0, len = mField.length; i < len; i++){
            Field field = mField[i];
            field.setAccessible(true);
            try {
                // A non-null field is kept, so inflating again into the same object does not
                // rebind it to the new views.
                if(field.get(o) != null)
                    continue;
            }catch (IllegalAccessException ex){
                // When reading fails, the exception is printed and the field is treated as empty.
                ex.printStackTrace();
            }
            /* 判断属性ID是否存在 */
            final int vId = AppApplication.viewId(field.getName());
            if(vId != 0){
                View fView = findViewById(v,vId);
                try{
                    field.set(o,fView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    private static View findViewById(View v,int id){
        return v.findViewById(id);
    }

}
