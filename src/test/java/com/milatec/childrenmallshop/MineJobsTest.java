/*
 * Exercises the Mine tab and the profile editors, and checks each change on screen, in the
 * server's fields and in DataSet's user. Bad input is expected to be rejected with a toast before
 * any request is sent. A valid submit shows progress, waits for the screen to finish, and then
 * compares server and DataSet. The phone change depends on call order: the first step's checked
 * code yields a token that is passed to ChargePhoneSecondAty, and that step must send its own code
 * before the change is accepted.
 */
package com.milatec.childrenmallshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.milatec.childrenmallshop.config.DataSet;
import com.milatec.childrenmallshop.ui.MainAty;
import com.milatec.childrenmallshop.ui.mine.account.AccountAty;
import com.milatec.childrenmallshop.ui.mine.setting.SettingAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.ChargePasswordAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.ChargePhoneFirstAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.ChargePhoneSecondAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.NicknameAty;
import com.milatec.childrenmallshop.ui.mine.userinfo.UserInfoAty;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab and the profile edits, against the stand-in server. */
public class MineJobsTest extends AppTestBase {

    @Test
    public void startShowsTheServersMerchantOnEveryResume() throws Exception {
        // The name is set on the server before MainAty starts, so the tab can only show it by
        // fetching it.
        server.name = "新名小铺";
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        TextView name = main.get().findViewById(R.id.tv_nickname);
        waitFor(() -> name.getText().toString().equals("新名小铺"));
        assertFalse(progressShowing());
        // The fetched merchant also replaces the user held by DataSet.
        assertEquals("新名小铺", DataSet.getInstance().getUser().getName());
        // The header image comes from the merchant's icon_medium path, which the server answers
        // with a PNG.
        waitFor(() -> loaded(main.get(), R.id.iv_header));

        server.name = "再名小铺";
        // Changing the server's name and then pausing and resuming shows that the fetch repeats on
        // resume, not only on start.
        main.pause().resume();
        waitFor(() -> name.getText().toString().equals("再名小铺"));
    }

    @Test
    public void refusedSignInShowsTheServersMessageOnTheMineTab() throws Exception {
        // The expected toast is the server's reply to any request whose mchid or mch_token does
        // not match its own, shown unchanged.
        signIn("stale");
        startMain();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabOpensProfileAccountAndSettings() throws Exception {
        MainAty main = startMain().get();
        // The header and the nickname both lead to the profile screen.
        assertTrue(open(main, R.id.fralay_header).get() instanceof UserInfoAty);
        assertTrue(open(main, R.id.tv_nickname).get() instanceof UserInfoAty);
        assertTrue(open(main, R.id.tv_account).get() instanceof AccountAty);
        assertTrue(open(main, R.id.tv_setting).get() instanceof SettingAty);
    }

    @Test
    public void userInfoShowsTheProfileFreshAndOpensItsEditors() throws Exception {
        ActivityController<UserInfoAty> info = open(startMain().get(), R.id.tv_nickname);
        assertEquals("童趣小铺", text(info.get(), R.id.tv_nickname));
        assertEquals("13800138000", text(info.get(), R.id.tv_mobile));
        // The nickname editor opens with the current name already filled in.
        assertEquals("童趣小铺", text(open(info.get(), R.id.tv_nickname).get(), R.id.etxt_nickname));
        assertTrue(open(info.get(), R.id.tv_mobile).get() instanceof ChargePhoneFirstAty);

        // Only DataSet's user changes here, while the server still holds 13800138000. The new
        // number after resume therefore shows that the screen reads DataSet each time it resumes.
        DataSet.getInstance().getUser().setMobile("13900000000");
        info.pause().resume();
        assertEquals("13900000000", text(info.get(), R.id.tv_mobile));
    }

    @Test
    public void nicknameIsSavedOnTheServerAndShownOnTheMineTab() throws Exception {
        ActivityController<MainAty> main = startMain();
        // Pausing MainAty lets its later resume fetch the name again.
        main.pause();
        NicknameAty nickname = AppTestBase.<NicknameAty>open(open(main.get(), R.id.tv_nickname).get(), R.id.tv_nickname).get();
        // Blank spaces count as empty; the toast comes with no progress dialog, so nothing was
        // sent.
        type(nickname, R.id.etxt_nickname, "  ");
        shadowOf(nickname).clickMenuItem(R.id.menu_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());

        type(nickname, R.id.etxt_nickname, "新昵称");
        shadowOf(nickname).clickMenuItem(R.id.menu_save);
        assertTrue(progressShowing());
        waitFor(nickname::isFinishing);
        // Exactly one Mch/setName request was made, so the save was not sent twice.
        assertEquals(1, Collections.frequency(server.requests, "Mch/setName"));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", server.name);
        assertEquals("新昵称", DataSet.getInstance().getUser().getName());
        main.resume();
        waitFor(() -> text(main.get(), R.id.tv_nickname).equals("新昵称"));
    }

    @Test
    public void passwordIsCheckedInOrderThenChangedByTheServer() throws Exception {
        ChargePasswordAty password = AppTestBase.<ChargePasswordAty>open(
                open(startMain().get(), R.id.tv_setting).get(), R.id.tv_charge_password).get();
        click(password, R.id.fbtn_sure);
        // Missing fields are reported in order: old password, then new password, then the
        // confirmation.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.etxt_password, "wrong");
        click(password, R.id.fbtn_sure);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(password, R.id.etxt_new_password, "654321");
        type(password, R.id.etxt_once, "654320");
        click(password, R.id.fbtn_sure);
        // The server checks the old password before the confirmation, and "wrong" is not the old
        // password. This mismatch message can therefore only come from the app's own check.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(password, R.id.etxt_once, "654321");
        click(password, R.id.fbtn_sure);
        // With matching new passwords the request is sent; the server rejects "wrong" against its
        // 123456 and keeps its password.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShowing());
        assertEquals("123456", server.password);

        type(password, R.id.etxt_password, "123456");
        click(password, R.id.fbtn_sure);
        waitFor(password::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // With the right old password the server stores 654321.
        assertEquals("654321", server.password);
    }

    /** ChargePhoneFirstAty, opened from UserInfoAty, once the current number has its code. */
    private static ChargePhoneFirstAty firstStepWithCode() throws Exception {
        ChargePhoneFirstAty first = AppTestBase.<ChargePhoneFirstAty>open(
                open(startMain().get(), R.id.tv_nickname).get(), R.id.tv_mobile).get();
        // The wait ends once the get-code button is disabled; the asserts below show this happens
        // when the code is sent and the 60-second countdown starts.
        click(first, R.id.tv_get_code);
        waitFor(() -> !first.findViewById(R.id.tv_get_code).isEnabled());
        return first;
    }

    @Test
    public void phoneFirstStepSendsAndChecksTheCurrentNumbersCode() throws Exception {
        ChargePhoneFirstAty first = firstStepWithCode();
        assertEquals("13800138000", text(first, R.id.etxt_account));
        // The first step works only on the current number, which is filled in from the profile and
        // cannot be edited.
        assertFalse(first.findViewById(R.id.etxt_account).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒", text(first, R.id.tv_get_code));
        assertFalse(progressShowing());
        // Advancing the main looper by 60 seconds runs the countdown out, after which the button
        // reads 获取验证码 and can be used again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(first, R.id.tv_get_code));
        assertTrue(first.findViewById(R.id.tv_get_code).isEnabled());

        click(first, R.id.fbtn_sure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The server's code is six digits ("%06d"), so "0" never matches. A failed check does not
        // clear the code, so server.lastCode still works below.
        type(first, R.id.etxt_verify, "0");
        click(first, R.id.fbtn_sure);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progressShowing());

        type(first, R.id.etxt_verify, server.lastCode);
        click(first, R.id.fbtn_sure);
        // peekNextStartedActivity leaves the intent in place, so the two asserts below read the
        // same one.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertFalse(progressShowing());
        assertEquals(ChargePhoneSecondAty.class.getName(), shadowOf(first).peekNextStartedActivity().getComponent().getClassName());
        // The token the server returns for a good check is passed on to the second step.
        assertEquals(server.token, shadowOf(first).peekNextStartedActivity().getStringExtra("token"));
    }

    @Test
    public void phoneSecondStepChangesTheMobileAndClosesBothSteps() throws Exception {
        ChargePhoneFirstAty first = firstStepWithCode();
        type(first, R.id.etxt_verify, server.lastCode);
        click(first, R.id.fbtn_sure);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        ChargePhoneSecondAty second = AppTestBase.<ChargePhoneSecondAty>started(first).get();
        assertEquals("新手机号", text(second, R.id.tv_phone_title));

        // Ten digits are rejected by the app before any code is sent.
        type(second, R.id.etxt_account, "1390000111");
        click(second, R.id.tv_get_code);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(second, R.id.etxt_account, "13900001111");
        // The server accepts this only with the first step's token, and it replaces that token
        // when it sends the code. The final change therefore succeeds only if the app sends the
        // newer token.
        click(second, R.id.tv_get_code);
        waitFor(() -> !second.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());

        // This code was sent to 13900001111. The server rejects a code that was sent to the
        // current number, and it accepts each code only once.
        type(second, R.id.etxt_verify, server.lastCode);
        click(second, R.id.fbtn_sure);
        waitFor(second::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001111", server.mobile);
        assertEquals("13900001111", DataSet.getInstance().getUser().getMobile());
        // Success closes the second step and the first step as well.
        assertTrue(first.isFinishing());
    }
}
