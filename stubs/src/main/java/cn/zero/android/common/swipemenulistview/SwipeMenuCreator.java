package cn.zero.android.common.swipemenulistview;

/**
 * Stand-in for the zero common library's swipe menu (not served): fills the menu of one row.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
