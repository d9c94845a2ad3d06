package cn.zero.android.common.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zero common library's swipe menu (not served): the items of one row's menu.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
