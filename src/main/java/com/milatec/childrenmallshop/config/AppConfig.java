package com.milatec.childrenmallshop.config;

import com.milatec.childrenmallshop.R;

public class AppConfig {

    // The merchant server: the stand-in of stubs/server on this machine, at its default port.
    public static final String apiUrl = "http://localhost:8360/";
    // Icon paths in the server's answers are relative to this.
    public static final String picUrl = apiUrl;
    public static final int defaultPic = R.drawable.default_pic;
}
