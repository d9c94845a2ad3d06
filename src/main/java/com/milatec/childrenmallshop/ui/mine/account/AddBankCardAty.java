/*
 * Form for binding a bank card with holder name, card number and phone. While the number is typed,
 * App/bankReference is asked which bank it belongs to; a matching reply shows the bank name and
 * sets bankIsOk. The confirm button checks all three fields and that flag, then posts Mch/bankPush
 * and closes the screen on success. The title depends on isEdit, which only initialized sets from
 * the intent extra, so the edit title appears only if initialized has run before onCreateActivity.
 */
package com.milatec.childrenmallshop.ui.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.childrenmallshop.R;
import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.modle.Bank;
import com.milatec.childrenmallshop.ui.BaseAty;
import com.milatec.childrenmallshop.ui.util.MyApiListener;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：
 * <p> ```AddBankCardAty``` 类是：添加银行卡页面.
 */
public class AddBankCardAty extends BaseAty {


    @BindView(R.id.etxtBankUser)
    EditText etxtBankUser;
    @BindView(R.id.etxtBankNum)
    EditText etxtBankNum;
    @BindView(R.id.etxtPhone)
    EditText etxtPhone;
    @BindView(R.id.tvBankType)
    TextView tvBankType;

    // flag of edit state.
    private boolean isEdit = false;

    // save account and bank info entered by user.
    private String card_holder;
    /**
     * card_holder, card_no and card_mobile are filled from the trimmed inputs in onViewClicked and
     * are read later by bankPush.
     */
    private String card_no;
    private String card_mobile;
    /**
     * Gate for the confirm button: afterTextChanged clears it, and only a bankReference success
     * for the text now in the field sets it.
     */
    private boolean bankIsOk;
    // save bank info which from services.
    private Bank bank;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // isEdit starts false, so the title reads "添加银行卡" unless the isEdit extra was already read
        // as true.
        if (isEdit) {
            setTitle("编辑银行卡");
        } else
            setTitle("添加银行卡");

        // listen bank_no edit text input.
        etxtBankNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A lookup fires on every change while the length is 16 to 21. For example, typing a
            // 19-digit number sends lookups at 16, 17, 18 and 19 characters. Every change clears
            // bankIsOk, and only the answer for the number now in the field sets it and the label.
            public void afterTextChanged(Editable s) {
                bankIsOk = false;
                // If the input is 16 to 21 long, get the bank card type by bank_no.
                if (s.toString().length() >= 16 && s.toString().length() <= 21)
                    bankReference(s.toString());
            }
        });
    }

    protected int getLayoutResId() {
        return R.layout.aty_add_bank_card;
    }

    protected void initialized() {
        // A missing "isEdit" extra means add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    protected void requestData() {

    }


    @OnClick(R.id.fbtnSure)
    public void onViewClicked() {
        // Values are trimmed here, but bankReference compares replies against the untrimmed field
        // text.
        card_holder = etxtBankUser.getText().toString().trim();
        card_no = etxtBankNum.getText().toString().trim();
        card_mobile = etxtPhone.getText().toString().trim();

        if (StringUtils.isEmpty(card_holder)) {
            showToast("请输入持卡人姓名");
            return;
        }

        // A number under 16 characters was never looked up and so never sets bankIsOk. The length
        // test still rejects it on its own, for example a 15-digit entry.
        if (!bankIsOk || StringUtils.isEmpty(card_no) || card_no.length() < 16) {
            showToast("请输入正确的银行卡号");
            return;
        }

        // Only the length is checked here, so any trimmed text of 11 or more characters passes.
        if (StringUtils.isEmpty(card_mobile) || card_mobile.length() < 11) {
            showToast("请输入11位手机号");
            return;
        }

        // add.
        bankPush();
    }


    /**
     * The parameter shadows the card_no field; the callbacks capture this parameter, which is the
     * number the request was sent for.
     */
    private void bankReference(final String card_no) {
        HttpParams params = new HttpParams();
        params.put("mchid", DataSet.getInstance().getUser().getMchid());
        params.put("card_no", card_no);
        params.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool<MilaTecResponse<Bank>>().postApi("App/bankReference", params, new ApiListener<MilaTecResponse<Bank>>() {
            @Override
            public void onComplete(MilaTecResponse<Bank> data, Call call, Response response) {
                // Drops a reply for a number the user has since changed. For example, if the
                // 16-digit reply arrives after a 17th digit was typed, it is ignored and the
                // 17-digit lookup decides the label and flag.
                if (!card_no.equals(etxtBankNum.getText().toString())) return;
                bank = data.getData();
                // The bank name is shown only for the current number, and bank keeps the full
                // lookup result.
                tvBankType.setText(bank.getBank_name());
                bankIsOk = true;
            }

            @Override
            public void onError(String error, Call call, Response response) {
                if (!card_no.equals(etxtBankNum.getText().toString())) return;
                // On failure the label goes back to the placeholder "卡类型", and the confirm check
                // stays blocked.
                tvBankType.setText("卡类型");
                bankIsOk = false;
            }

            @Override
            public void onError(String data) {
                // The single-argument onError behaves the same as the three-argument one, with the
                // same stale-reply guard.
                if (!card_no.equals(etxtBankNum.getText().toString())) return;
                tvBankType.setText("卡类型");
                bankIsOk = false;
            }
        });

    }


    /**
     * Posts the values captured in onViewClicked, not the live field text, together with the
     * merchant id and token.
     */
    private void bankPush() {
        showProgress();
        HttpParams params = new HttpParams();
        params.put("mchid", DataSet.getInstance().getUser().getMchid());
        params.put("card_holder", card_holder);
        params.put("card_no", card_no);
        params.put("card_mobile", card_mobile);
        params.put("mch_token", DataSet.getInstance().getUser().getMch_token());
        new ApiTool<MilaTecResponse<Bank>>().postApi("Mch/bankPush", params, new MyApiListener<MilaTecResponse<Bank>>() {
            @Override
            public void onComplete(MilaTecResponse<Bank> data, Call call, Response response) {
                removeProgress();
                showToast(data.getMessage());
                // Closing returns to MyBankCardAty when it opened this screen, and its onResume
                // reloads the card list so the new card appears there.
                finish();
            }
        });
    }

}
