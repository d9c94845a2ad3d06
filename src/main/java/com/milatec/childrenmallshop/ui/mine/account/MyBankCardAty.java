/*
 * Lists the merchant's bound bank cards, reloaded from Mch/bankList on every resume. Swiping a row
 * reveals an unbind item; after the user confirms in a dialog, Mch/bankRemove is posted and the
 * list reloads. The options menu opens AddBankCardAty. When started with isMyBankCard false,
 * tapping a row returns that card to the caller instead. cardList is the one list shared by the
 * adapter, the swipe menu and the row taps, and it is only ever refilled in place.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.swipemenulistview.SwipeMenu;
import cn.zero.android.common.swipemenulistview.SwipeMenuCreator;
import cn.zero.android.common.swipemenulistview.SwipeMenuItem;
import cn.zero.android.common.swipemenulistview.SwipeMenuListView;
import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.textview.DrawableTopCenterTextView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.AppConfig;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.modle.BankList;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.childrenmallshop.ui.util.DialogUtil;
import com.milatec.childrenmallshop.ui.util.MyApiListener;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：
 * <p> ```MyBankCardAty``` 类是：展示所有银行卡信息.
 */
public class MyBankCardAty extends BaseAty implements SwipeMenuCreator, SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.can_content_view)
    SwipeMenuListView swipeMenuListView;
    @BindView(R.id.empty)
    DrawableTopCenterTextView empty;

    // flag of BankCard state.
    private boolean isMyBankCard = true;

    private String message;
    private BankCardAdt bankCardAdt;
    /**
     * The same list instance stays for the activity's lifetime, so the adapter always reads the
     * current contents after bankList refills it.
     */
    private List<BankList.ListBean> cardList = new ArrayList<>();
    private DialogUtil dialogUtil;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // isMyBankCard is true unless initialized has already read a false extra, so the title
        // switches to "选择银行卡" only in picker mode.
        if (isMyBankCard)
            setTitle("银行卡");
        else
            setTitle("选择银行卡");

        bankCardAdt = new BankCardAdt();
        swipeMenuListView.setAdapter(bankCardAdt);
        swipeMenuListView.setMenuCreator(this);
        swipeMenuListView.setOnMenuItemClickListener(this);
        swipeMenuListView.setOnItemClickListener(this);
        // The empty view takes the list's place whenever the adapter reports no rows.
        swipeMenuListView.setEmptyView(empty);

        dialogUtil = new DialogUtil();
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppManager.instance = this;
        // Reloads on every resume, so a card added in AddBankCardAty shows up on return.
        bankList();
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                // Opens the add screen in add mode, since no isEdit extra is passed.
                startActivity(AddBankCardAty.class, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    protected int getLayoutResId() {
        return R.layout.aty_my_bank_card;
    }

    protected void initialized() {
        // A missing extra keeps management mode; a caller that wants a card picked must pass
        // false.
        isMyBankCard = getIntent().getBooleanExtra("isMyBankCard", true);
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    protected void requestData() {

    }

    private void bankList() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mchid", DataSet.getInstance().getUser().getMchid());
        params.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool<MilaTecResponse<BankList>>().postApi("Mch/bankList", params, new MyApiListener<MilaTecResponse<BankList>>() {
            @Override
            public void onComplete(MilaTecResponse<BankList> data, Call call, Response response) {
                // Clear then addAll replaces the contents in place, and notifyDataSetChanged makes
                // the list redraw from them.
                cardList.clear();
                cardList.addAll(data.getData().getList());
                bankCardAdt.notifyDataSetChanged();
                removeProgress();
            }
        });
    }

    private void bankRemove(String card_id) {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mchid", DataSet.getInstance().getUser().getMchid());
        params.put("card_id", card_id);
        params.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool<MilaTecResponse<Void>>().postApi("Mch/bankRemove", params, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                removeProgress();
                // Only after the server confirms the removal is the dialog closed and the list
                // reloaded.
                dialogUtil.closeDialog();
                showToast(data.getMessage());
                showProgress();
                bankList();
            }
        });
    }


    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem unbindItem = new SwipeMenuItem(getApplicationContext());
        unbindItem.setBackground(new ColorDrawable(getResources().getColor(R.color.clr_main)));
        // The width 170 is given in design units that AutoUtils scales to the screen.
        unbindItem.setWidth(AutoUtils.getPercentWidthSize(170));
        unbindItem.setTitle("解绑");
        unbindItem.setTitleSize(14);
        unbindItem.setTitleColor(getResources().getColor(R.color.white));
        menu.addMenuItem(unbindItem);
    }

    @Override
    public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // create adds only the unbind item, so index 0 is the only case that acts.
        switch (index) {
            case 0:
                dialogUtil.showDialog(this, "提示", "解除银行卡绑定就不能使用该卡提现了，确定解除？", "解除绑定", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the menu item is clicked, and the card ID is
                        // read from cardList only when the dialog button is pressed.
                        bankRemove(cardList.get(position).getCard_id());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In management mode row taps do nothing; in picker mode the tapped card is returned under
        // the key "bankCard" with RESULT_OK.
        if (!isMyBankCard) {
            Intent data = new Intent();
            data.putExtra("bankCard", cardList.get(position));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    class BankCardAdt extends BaseAdapter {

        public int getCount() {
            // The row count follows cardList, so an empty list shows the empty view.
            return ListUtils.getSize(cardList);
        }

        public BankList.ListBean getItem(int position) {
            return cardList.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public int getItemViewType(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated, scaled, bound to a fresh ViewHolder and tagged with it; a
            // recycled row reuses the holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.listitem_bank_card, parent, false);
                AutoUtils.autoSize(convertView);
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            BankList.ListBean data = getItem(position);

            ImageLoader.loadUrl2CircleImage(glide, data.getIcon(), holder.icIcon, AppConfig.defaultPic);
            holder.tvBankName.setText(data.getCard_name());
            // Joins a star, the card number and the card type with nothing in between, for example
            // card_no "1234" and card_type "储蓄卡" give "*1234储蓄卡".
            holder.tvCardTypeNumber.setText("*" + data.getCard_no() + data.getCard_type());

            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.icIcon)
            ImageView icIcon;
            @BindView(R.id.tvBankName)
            TextView tvBankName;
            @BindView(R.id.tvCardTypeNumber)
            TextView tvCardTypeNumber;

        }
    }

}
