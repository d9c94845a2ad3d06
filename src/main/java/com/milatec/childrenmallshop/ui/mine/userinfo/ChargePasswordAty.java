/*
 * Lets the signed-in merchant change the login password: the button handler reads three fields and
 * checks them, and pwdSetting then posts them with the cached merchant id and token. The inputs
 * are kept in fields, so the request sends exactly the trimmed values that were checked. When the
 * server replies, its message is shown as a toast and the screen closes.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.childrenmallshop.ui.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

public class ChargePasswordAty extends BaseAty {


    @BindView(R.id.etxt_password)
    EditText etxtPassword;
    @BindView(R.id.etxt_new_password)
    EditText etxtNewPassword;
    @BindView(R.id.etxt_once)
    EditText etxtOnce;

    /**
     * These hold the trimmed inputs from the latest confirm tap. pwdSetting reads them, so they
     * must be set before it runs.
     */
    private String old;
    private String password;
    private String confirm;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_charge_password;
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

    @OnClick(R.id.fbtn_sure)
    public void onViewClicked() {
        old = etxtPassword.getText().toString().trim();
        password = etxtNewPassword.getText().toString().trim();
        confirm = etxtOnce.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty old password, then empty
        // new password, then a mismatch. An empty confirmation with a non-empty new password fails
        // the equality check, so "abc" against "" gives the mismatch toast.
        if (StringUtils.isEmpty(old)) {
            showToast("请输入原密码");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入新密码");
        } else if (!password.equals(confirm)) {
            showToast("两次密码不一致");
        } else {
            pwdSetting();
        }
    }

    private void pwdSetting() {
        showProgress();
        HttpParams httpParams = new HttpParams();
        // mchid and mch_token come from the user cached in DataSet. The confirmation is sent as
        // well, even though it already equals password.
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("old", old);
        httpParams.put("password", password);
        httpParams.put("confirm", confirm);
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Security/pwdSetting", httpParams, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                finish();
            }
        });
    }
}
