/*
 * Keeps a list of activities so that one can be looked up by its exact class, or all can be
 * finished together before the process exits. Entries are added through addActivity and removed
 * through delActivity. getInstance lazily creates one shared instance, but the public constructor
 * still allows separate lists.
 */
package com.zalberex.wrapper.tools.notifycation;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityManager {

    private List<Activity> actyList;
    private static ActivityManager instance;

    public ActivityManager(){
        actyList = new LinkedList();
    };

    public static ActivityManager getInstance(){
       if (instance == null){
           instance = new ActivityManager();
       }
       return instance;
    }

    public void addActivity(Activity acty){
        actyList.add(acty);
    }

    public void delActivity(Activity acty){
        if (actyList != null && actyList.size() > 0)
            if (acty != null)
                actyList.remove(acty);
    }

    public Activity findByActivity(Class aty){
        for (Activity acty : actyList){
            // Classes are compared with ==, so a subclass of aty does not match, and the first
            // registered match is returned.
            if(acty.getClass() == aty){
                return acty;
            }
        }
        return null;
    }

    public void exit(){
        for (Activity acty : actyList){
            acty.finish();
        }
        // Ends the process after finish() has been called on each listed activity.
        System.exit(0);
    }

    public List<Activity> getActyList(){
        return actyList;
    }
}
