/*
 * Shows the merchant's avatar and name on the "mine" tab and opens the user info, account or
 * settings screen when one of them is tapped. Every onResume points AppManager.instance at this
 * fragment and posts Mch/getStat with the mchid and token of the user held in DataSet. On
 * completion the returned User is handed to application.setUserInfo, and then initData redraws the
 * header. initData reads the user from DataSet, not from the response, so the stored user is what
 * appears both at creation and after the refresh.
 */
package com.milatec.childrenmallshop.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.AppConfig;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.config.User;
import com.milatec.childrenmallshop.ui.mine.account.AccountAty;
import com.milatec.childrenmallshop.ui.mine.setting.SettingAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.UserInfoAty;
import com.milatec.childrenmallshop.ui.util.MyApiListener;
import com.milatec.frame.image.ImageLoader;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BaseFragment;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class MineFgt extends BaseFragment {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    protected void onCreateFragment(@Nullable Bundle savedInstanceState) {
        // Fills the header from the user already stored in DataSet, so it is not blank while the
        // getStat reply is pending.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assigned on every resume, so AppManager.instance holds whichever screen resumed last;
        // MyBankCardAty makes the same assignment.
        AppManager.instance = this;
        // Runs on every resume, not only the first, so returning from UserInfoAty or another
        // screen reloads the merchant's data.
        getStat();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.fralay_header, R.id.tv_nickname, R.id.tv_account, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header frame and the nickname both fall through to the same case and open
            // UserInfoAty.
            case R.id.fralay_header:
            case R.id.tv_nickname:
                startActivity(UserInfoAty.class, null);
                break;
            case R.id.tv_account:
                startActivity(AccountAty.class, null);
                break;
            case R.id.tv_setting:
                startActivity(SettingAty.class, null);
                break;
            default:
                break;
        }
    }


    /**
     * The progress shown here is removed only in onComplete, after initData has redrawn the
     * header.
     */
    private void getStat() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mchid", DataSet.getInstance().getUser().getMchid());
        params.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool<MilaTecResponse<User>>().postApi("Mch/getStat", params, new MyApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                // Must come before initData, because initData reads DataSet rather than the
                // response object.
                application.setUserInfo(data.getData());
                initData();
                removeProgress();
            }
        });
    }

    private void initData() {
        // The picture URL is the AppConfig.picUrl prefix joined to the user's medium icon path,
        // with AppConfig.defaultPic passed as the default image.
        ImageLoader.loadUrl2Image(glide, AppConfig.picUrl + DataSet.getInstance().getUser().getIcon_medium(), ivHeader, AppConfig.defaultPic);
        tvNickname.setText(DataSet.getInstance().getUser().getName());
    }
}
