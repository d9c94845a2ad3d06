/*
 * First step of changing the merchant's phone number. It shows the current mobile in a read-only
 * field, lets the user request an SMS code and then submits the typed code. newMobileSendSms asks
 * the server to send the code and starts the countdown on the get-code text. newMobileCheckSms
 * sends the code and, on success, opens ChargePhoneSecondAty with the token from the reply. Both
 * requests carry the cached mchid and mch_token, and the countdown is stopped in onDestroy.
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
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChargePhoneFirstAty extends BaseAty {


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
     * Created and bound to tvGetCode in onCreateActivity, started after a send succeeds, and
     * stopped in onDestroy.
     */
    private AppCountdown appCountdown;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("更改手机号");
        fbtnSure.setText("下一步");
        appCountdown = new AppCountdown();
        appCountdown.play(tvGetCode);
        // The field is disabled and only shows the cached mobile; neither request in this class
        // reads it.
        etxtAccount.setEnabled(false);
        etxtAccount.setText(DataSet.getInstance().getUser().getMobile());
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

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.fbtn_sure,R.id.tv_get_code})
    public void onViewClicked(View view) {
        // fbtn_sure only checks that a code was typed, while tv_get_code sends its request with no
        // local checks.
        switch (view.getId()) {
            case R.id.fbtn_sure:
                String verify = etxtVerify.getText().toString().trim();
                if (StringUtils.isEmpty(verify)){
                    showToast("请输入验证码");
                }else {
                    newMobileCheckSms(verify);
                }
                break;
            case R.id.tv_get_code:
                newMobileSendSms();
                break;
        }
    }

    private void newMobileCheckSms(String verify) {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("verify", verify);
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Security/newMobileCheckSms", httpParams, new MyApiListener<MilaTecResponse<Map<String,String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String,String>> data, Call call, Response response) {
                // The reply's token goes into the bundle under "token", the key
                // ChargePhoneSecondAty reads in initialized and sends with its own requests.
                removeProgress();
                Bundle bundle = new Bundle();
                bundle.putString("token",data.getData().get("token"));
                startActivity(ChargePhoneSecondAty.class,bundle);
            }
        });
    }

    private void newMobileSendSms() {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Security/newMobileSendSms", httpParams, new MyApiListener<MilaTecResponse<Map<String,String>>>() {
            @Override
            public void onComplete(MilaTecResponse<Map<String,String>> data, Call call, Response response) {
                removeProgress();
                showToast(data.getMessage());
                // After a successful send, the get-code text is recoloured and disabled before the
                // countdown starts, so it can't be tapped again from this handler.
                tvGetCode.setTextColor(getResources().getColor(R.color.clr_main));
                tvGetCode.setEnabled(false);
                appCountdown.start();
            }
        });
    }
}
