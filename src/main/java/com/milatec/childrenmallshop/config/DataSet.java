package com.milatec.childrenmallshop.config;

/**
 * The app's data in memory: the signed-in merchant.
 */
public class DataSet {

    private static final DataSet dataSet = new DataSet();
    private User user;

    public static DataSet getInstance() {
        return dataSet;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
