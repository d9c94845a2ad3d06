/*
 * Second step of the phone change: the user types a new mobile, requests a code for it, and
 * submits that code with the token handed over by the first step. newMobileSettingSendSms sends
 * the number and the current token, replaces the token with the one in the reply, and records
 * which number the code went to. newMobileSetting then sends the code and that token. On success
 * the cached mobile is updated, this screen finishes, and the first step is closed through
 * AppManager, so both steps leave together.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.AppCountdown;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.childrenmallshop.ui.util.MyApiListener;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChargePhoneSecondAty extends BaseAty {


    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.etxt_verify)
    EditText etxtVerify;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.etxt_account)
    EditText etxtAccount;
    @BindView(R.id.fbtn_sure)
    FButton fbtnSure;

    /**
     * Starts as the "token" extra from ChargePhoneFirstAty and is replaced by each successful code
     * send, so newMobileSetting sends the newest one.
     */
    private String token;
    private AppCountdown appCountdown;

    /**
     * Holds the trimmed field value from the latest tap. The send request reads it;
     * newMobileSetting does not.
     */
    private String mobile;
    // The number that the last accepted code request was for; the server binds it to the token.
    private String sentMobile;
    private String verify;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("更改手机号");
        tvPhoneTitle.setText("新手机号");
        fbtnSure.setText("确定");
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appCountdown.stop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_charge_phone;
    }

    @Override
    protected void initialized() {
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.fbtn_sure, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbtn_sure:
                mobile = etxtAccount.getText().toString().trim();
                verify = etxtVerify.getText().toString().trim();
                // Only empty input or input shorter than 11 characters is rejected, so a
                // 12-character entry passes this check.
                if (StringUtils.isEmpty(mobile) || mobile.length() < 11) {
                    showToast("请输入11位手机号");
                } else if (StringUtils.isEmpty(verify)) {
                    showToast("请输入验证码");
                }else {
                    newMobileSetting();
                }
                break;
            case R.id.tv_get_code:
                mobile = etxtAccount.getText().toString().trim();
                if (StringUtils.isEmpty(mobile) || mobile.length() < 11) {
                    showToast("请输入11位手机号");
                } else {
                    newMobileSettingSendSms();
                }
                break;
        }
    }

    private void newMobileSetting() {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("verify", verify);
        httpParams.put("token", token);
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Security/newMobileSetting", httpParams, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                // The cached user's mobile changes only after the server accepts. It takes the
                // number that the code was sent to, not the field's value at submit time.
                DataSet.getInstance().getUser().setMobile(sentMobile);
                finish();
                // ChargePhoneFirstAty is still open beneath this screen, so closing it as well
                // returns the user past both steps.
                AppManager.getInstance().killActivity(ChargePhoneFirstAty.class);
            }
        });
    }

    private void newMobileSettingSendSms() {
        showProgress();
        // The number is captured before the request, so the callback records the number this code
        // was requested for even if mobile changes while the request is in flight.
        final String sentTo = mobile;
        HttpParams httpParams = new HttpParams();
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("mobile", mobile);
        httpParams.put("token", token);
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Security/newMobileSettingSendSms", httpParams, new MyApiListener<MilaTecResponse<Map<String, String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String, String>> data, Call call, Response response) {
                removeProgress();
                showToast(data.getMessage());
                // The reply's token replaces the one from the first step, and a later send
                // replaces it again, kept in step with sentMobile on the next line.
                token = data.getData().get("token");
                sentMobile = sentTo;
                tvGetCode.setTextColor(getResources().getColor(R.color.clr_main));
                tvGetCode.setEnabled(false);
                appCountdown.start();
            }
        });
    }
}
