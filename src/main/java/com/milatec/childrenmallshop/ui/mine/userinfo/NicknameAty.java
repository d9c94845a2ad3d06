/*
 * Edits the merchant's display name. The intent's "nickname" extra fills the field, and the save
 * menu item checks the trimmed text and posts it with the cached mchid and mch_token. When the
 * server replies, its message is shown, the cached user's name is updated and the screen closes.
 */
package com.milatec.childrenmallshop.ui.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class NicknameAty extends BaseAty {


    @BindView(R.id.etxt_nickname)
    EditText etxtNickname;

    /**
     * Holds the intent value until save is tapped, then the trimmed field text, which setName
     * sends and later copies into the cached user.
     */
    private String nickname;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("昵称");
        // Shows whatever nickname holds at this point; TextView.setText treats null as empty text.
        etxtNickname.setText(nickname);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // An empty name shows a toast and skips the request. After setName the case falls
                // through to default, which only breaks, so both paths reach the superclass call.
                nickname = etxtNickname.getText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    showToast("请输入昵称");
                    break;
                }
                setName();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_nickname;
    }

    @Override
    protected void initialized() {
        nickname = getIntent().getStringExtra("nickname");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    private void setName() {
        showProgress();
        HttpParams httpParams = new HttpParams();
        httpParams.put("mchid", DataSet.getInstance().getUser().getMchid());
        httpParams.put("name", nickname);
        httpParams.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool().postApi("Mch/setName", httpParams, new MyApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                // The cached name changes only after the server replies, and it takes the same
                // trimmed value that was sent.
                DataSet.getInstance().getUser().setName(nickname);
                finish();
            }
        });
    }
}
