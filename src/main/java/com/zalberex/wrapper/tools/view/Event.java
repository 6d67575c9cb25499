/*
 * Binds annotated methods to view listeners by reflection. injectEvent makes three passes over the
 * given methods, one per listener kind. Each pass takes view ids from the application annotation
 * as ints, or else from the library annotation as names converted by AppApplication.viewId. For
 * each annotated method, enentInvoke builds one dynamic proxy of the listener interface that
 * forwards calls to the method. It then finds each id's view and calls the matching setter by
 * name.
 */
package com.zalberex.wrapper.tools.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.zalberex.wrapper.AppApplication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class Event {

    /**
     * Index i here must match listen[i] and the Listener constant with value i, so a new kind
     * needs both arrays extended together.
     */
    private static Class[] events = {
            android.view.View.OnClickListener.class,
            AdapterView.OnItemClickListener.class,
            AdapterView.OnItemSelectedListener.class
    };

    private static String[] listen = {
            "setOnClickListener",
            "setOnItemClickListener",
            "setOnItemSelectedListener"
    };

    /**
     * Used as indexes into events and listen, not as bit flags.
     */
    public interface Listener{
        int OnClick       = 0;
        int OnItemClick   = 1;
        int OnItemSelected = 2;
    }

    /* 事件监听 */
    public static void enentInvoke(int[] Ids,final Method method,final Object o,final Object view,int listeners) throws Exception{
        /*动态代理OnClick匿名接口*/
        Object proxy = Proxy.newProxyInstance(events[listeners].getClassLoader(), new Class[]{events[listeners]}, new InvocationHandler() {
            // Every interface method lands here, including toString, equals and hashCode on the
            // proxy, and calls the annotated method with the callback's own arguments.
            // OnItemSelectedListener also has onNothingSelected(AdapterView), so its single
            // argument reaches a method written for onItemSelected's four.
            @Override
            public Object invoke(Object o1, Method method1, Object[] objects) throws Throwable {
                try {
                    // A failed call, such as an argument-count mismatch, is swallowed and the
                    // handler returns null.
                    return method.invoke(o,objects);
                }catch (Exception e){
                }
                return null;
            }
        });
        /*逐个setOnClick*/
        for(int i = 0 ,len = Ids.length; i < len; i++){
            // A missing id gives null here and is skipped; the remaining ids are still bound.
            View vo = findViewById(view,Ids[i]);
            if(vo == null)
                continue;
            // getMethod needs a public setter whose parameter type is exactly the listener
            // interface, e.g. setOnItemClickListener(AdapterView.OnItemClickListener). A view
            // without it throws NoSuchMethodException, which ends the loop and propagates to the
            // caller.
            Method iMethod = vo.getClass().getMethod(listen[listeners],events[listeners]);
            // One proxy instance is shared by all ids of this method.
            iMethod.invoke(vo,proxy);
        }
    }

    /**
     * Any target that is not an Activity is cast to View.
     */
    private static View findViewById(Object o,int id){
        if(o instanceof Activity)
            return ((Activity) o).findViewById(id);
        else
            return ((View) o).findViewById(id);
    }

    /**
     * The activity is both the object whose methods are called and the root where views are
     * searched.
     */
    public static void injectEvent(Method[] methods,Activity activity) throws Exception{
        onClick(methods,activity,activity);
        onItemClick(methods,activity,activity);
        onItemSelected(methods,activity,activity);
    }

    /**
     * Views are searched under view, while the annotated methods are called on o.
     */
    public static void injectEvent(Method[] methods,View view,Object o) throws Exception{
        onClick(methods,o,view);
        onItemClick(methods,o,view);
        onItemSelected(methods,o,view);
    }

    /* 动态注解OnClick */
    private static void onClick(Method[] methods,Object o,Object view) throws Exception{
        for(int i = 0, len = methods.length ; i < len ; i++){
            Method m = methods[i];
            int[] iMId =  onClickViewId(m);
            if(iMId != null){
                // Lets private handler methods be called from the proxy.
                m.setAccessible(true);
                enentInvoke(iMId,m,o,view,Listener.OnClick);
            }
        }
    }

    /* 动态注解OnItemC */
    private static void onItemClick(Method[] methods, Object o, Object view) throws Exception{
        for(int i = 0, len = methods.length ; i < len ; i++){
            Method m = methods[i];
            int[] iMId =  onItemClickViewId(m);
            if(iMId != null){
                m.setAccessible(true);
                enentInvoke(iMId,m,o,view,Listener.OnItemClick);
            }
        }
    }

    /* 动态注解OnItemS*/
    private static void onItemSelected(Method[] methods, Object o, Object view) throws Exception{
        for(int i = 0, len = methods.length ; i < len ; i++){
            Method m = methods[i];
            int[] iMId =  onItemSelectedViewId(m);
            if(iMId != null){
                m.setAccessible(true);
                enentInvoke(iMId,m,o,view,Listener.OnItemSelected);
            }
        }
    }

    private static int[] onClickViewId(Method m){
        /* OnClick注解获取id */
        com.zalberex.wrapper.annotation.application.OnClick onClick = m.getAnnotation(com.zalberex.wrapper.annotation.application.OnClick.class);
        if(onClick != null){
            // The application annotation takes precedence, so on a method that carries both, the
            // library annotation's names are ignored.
            return onClick.value();
        }
        /* LOnClick注解获取id*/
        com.zalberex.wrapper.annotation.library.OnClick lOnClick = m.getAnnotation(com.zalberex.wrapper.annotation.library.OnClick.class);
        if(lOnClick == null)
            return null;
        String[] strArray = lOnClick.value();
        int[] vIds = new int[strArray.length];

        for (int k = 0, len = strArray.length; k < len; k++){
            // Names are converted one by one in order, so value {"a","b"} yields a two-element
            // array in the same order.
            vIds[k] = AppApplication.viewId(strArray[k]);
        }
        return vIds;
    }

    private static int[] onItemClickViewId(Method m){
        /* OnItemClick注解获取Id */
        com.zalberex.wrapper.annotation.application.OnItemClick onItemClick = m.getAnnotation(com.zalberex.wrapper.annotation.application.OnItemClick.class);
        if(onItemClick != null){
            return onItemClick.value();
        }
        /* LOnItemClick注解获取id */
        com.zalberex.wrapper.annotation.library.OnItemClick lOnItemClick = m.getAnnotation(com.zalberex.wrapper.annotation.library.OnItemClick.class);
        if(lOnItemClick == null)
            return null;
        String[] strArray = lOnItemClick.value();
        int[] vIds = new int[strArray.length];

        for (int k = 0, len = strArray.length; k < len; k++){
            vIds[k] = AppApplication.viewId(strArray[k]);
        }
        return vIds;
    }

    private static int[] onItemSelectedViewId(Method m){
        /*OnItemSelected注解获取Id*/
        com.zalberex.wrapper.annotation.application.OnItemSelected onItemSelected = m.getAnnotation(com.zalberex.wrapper.annotation.application.OnItemSelected.class);
        if(onItemSelected != null){
            return onItemSelected.value();
        }
        /* LOnItemSelected注解获取id */
        com.zalberex.wrapper.annotation.library.OnItemSelected lonItemSelected = m.getAnnotation(com.zalberex.wrapper.annotation.library.OnItemSelected.class);
        if(lonItemSelected == null)
            return null;
        String[] strArray = lonItemSelected.value();
        int[] vIds = new int[strArray.length];

        for (int k = 0, len = strArray.length; k < len; k++){
            vIds[k] = AppApplication.viewId(strArray[k]);
        }
        return vIds;
    }

}
