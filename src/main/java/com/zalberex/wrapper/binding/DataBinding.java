package com.zalberex.wrapper.binding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalberex.wrapper.AppApplication;
import com.zalberex.wrapper.widget.listview.BaseViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Binds a model interface to the views of a screen. The model is a live proxy backed by the
 * interface's Impl: a String setter also writes the text of the TextView named like the
 * property, and a String getter reads that view's current text. Other properties, and those
 * without such a view, live in the Impl only.
 */
public class DataBinding {

    private Object view;
    private View root;
    private Object model;

    public DataBinding setViewModel(Object view, Class<?> model){
        return setViewModel(view, null, model);
    }

    public DataBinding setViewModel(Object view, View root, Class<?> model){
        this.view = view;
        this.root = root;
        final Object backing = ViewObject.newInstance(model);
        this.model = Proxy.newProxyInstance(model.getClassLoader(), new Class<?>[]{model}, (proxy, method, args) -> {
            String name = ViewObject.property(method);
            if (name != null && method.getReturnType() == String.class) {
                TextView text = textView(name);
                if (text != null) return text.getText().toString();
            } else if (method.getName().startsWith("set") && args != null && args.length == 1
                    && method.getParameterTypes()[0] == String.class) {
                TextView text = textView(ViewObject.decapitalize(method.getName().substring(3)));
                if (text != null) text.setText((String) args[0]);
            }
            try {
                return method.invoke(backing, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        return this;
    }

    public Object getModel(){
        return model;
    }

    public Object getView(){
        return view;
    }

    /**
     * Writes the properties of data.get(position) into the holder's views; each view id's name is
     * the property it shows.
     */
    public void setListViewModel(BaseViewHolder holder, Class<?> model, List<?> data, int position, int[] viewIds){
        Context context = AppApplication.getContext();
        Object item = data.get(position);
        for (int id : viewIds) {
            String name = context.getResources().getResourceEntryName(id);
            try {
                String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Method getter;
                try {
                    getter = model.getMethod("get" + suffix);
                } catch (NoSuchMethodException noGet) {
                    getter = model.getMethod("is" + suffix);
                }
                Object value = getter.invoke(item);
                holder.setText(id, value == null ? "" : value.toString());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The TextView for a property: the view object's field of that name, else the view with the
     * id of that name in root (or in the activity that is the view object).
     */
    private TextView textView(String name){
        View found = null;
        try {
            Field field = view.getClass().getDeclaredField(name);
            field.setAccessible(true);
            if (field.get(view) instanceof View) found = (View) field.get(view);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // no such field: try the root below
        }
        View from = root != null ? root : view instanceof Activity ? ((Activity) view).getWindow().getDecorView() : null;
        if (found == null && from != null) {
            int id = AppApplication.viewId(name);
            if (id != 0) found = from.findViewById(id);
        }
        return found instanceof TextView ? (TextView) found : null;
    }
}
