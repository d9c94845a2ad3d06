package com.milatec.frame.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, and the screen in front (an activity or a fragment) in instance.
 */
public class AppManager {

    public static Object instance;

    private static final AppManager appManager = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public void killActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls)
                activity.finish();
        }
    }
}
