/*
 * Wraps each adapter row view in a MenuRow, which builds its menu from the creator once, when it
 * is created, and hides it on every bind, so a reused row comes back closed. onTouchEvent records
 * the x and the row of a down event. An up more than the touch slop away from it opens that row's
 * menu if it moved left and closes it if it moved right, and is then passed on as a cancel.
 */
package cn.zero.android.common.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the zero common library's swipe menu (not served): a ListView whose row, swiped to
 * the left, shows at its right the items that the creator put in its menu; swiped to the right, it
 * hides them. A tap on an item closes the row and calls the listener with the row and item index.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX;
    private int downPosition;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /** Shows the adapter's rows, each inside a MenuRow. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        final BaseAdapter rows = new BaseAdapter() {
            public int getCount() {
                return adapter.getCount();
            }

            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow();
                row.bind(position, adapter.getView(position, row.content, row));
                return row;
            }
        };
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                rows.notifyDataSetChanged();
            }

            public void onInvalidated() {
                rows.notifyDataSetInvalidated();
            }
        });
        super.setAdapter(rows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // A swipe, not a tap: the list sees a cancel, so no item click follows.
            MenuRow row = (MenuRow) getChildAt(downPosition - getFirstVisiblePosition());
            row.menuView.setVisibility(ev.getX() < downX ? VISIBLE : GONE);
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(ev);
    }

    /** One row: the adapter's view, with the menu over its right end while open. */
    private class MenuRow extends FrameLayout {

        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView = new LinearLayout(getContext());
        View content;
        int position;

        MenuRow() {
            super(SwipeMenuListView.this.getContext());
            if (menuCreator != null)
                menuCreator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView itemView = new TextView(getContext());
                itemView.setBackground(item.background);
                itemView.setGravity(Gravity.CENTER);
                itemView.setText(item.title);
                itemView.setTextSize(item.titleSize);
                itemView.setTextColor(item.titleColor);
                itemView.setOnClickListener(v -> {
                    menuView.setVisibility(GONE);
                    if (onMenuItemClickListener != null)
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(int position, View content) {
            this.position = position;
            if (content != this.content) {
                removeView(this.content);
                addView(content, 0);
                this.content = content;
            }
            menuView.setVisibility(GONE);
        }
    }
}
