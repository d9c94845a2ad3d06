package com.milatec.childrenmallshop;

import android.app.Application;

import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.config.User;

/**
 * The application: holds the signed-in merchant through DataSet.
 */
public class App extends Application {

    public void setUserInfo(User user) {
        DataSet.getInstance().setUser(user);
    }
}
