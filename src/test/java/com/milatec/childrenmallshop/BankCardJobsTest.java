/*
 * Drives the bank-card screens against the test server, checking both what the screens show and
 * the server's card list and request log. openCards walks the Mine tab, then AccountAty, then
 * MyBankCardAty, and waits for the loaded list. row, rowText and swipeOpen then reach list rows by
 * adapter position, and swipeOpen swipes a row to bring up its 解绑 item. The tests expect the
 * server to start with two cards: an ICBC card ending 0123 and a CMB card ending 5678.
 */
package com.milatec.childrenmallshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.milatec.childrenmallshop.modle.BankList;
import com.milatec.childrenmallshop.ui.mine.account.AddBankCardAty;
import com.milatec.childrenmallshop.ui.mine.account.MyBankCardAty;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The bank cards, from AccountAty, against the stand-in server. */
public class BankCardJobsTest extends AppTestBase {

    /** MyBankCardAty, opened from the Mine tab through AccountAty, once its list has loaded. */
    private static ActivityController<MyBankCardAty> openCards(int count) throws Exception {
        ActivityController<MyBankCardAty> cards = open(open(startMain().get(), R.id.tv_account).get(), R.id.tv_bank_card);
        // Both conditions must hold, so callers get a list with exactly count rows and no progress
        // dialog still up.
        waitFor(() -> list(cards.get()).getCount() == count && !progressShowing());
        return cards;
    }

    private static ListView list(Activity cards) {
        return cards.findViewById(R.id.can_content_view);
    }

    private static View row(Activity cards, int position) {
        idle();
        // getChildAt takes an index among the views on screen, so the adapter position is shifted
        // by the first visible position; with 0 visible first, position 1 is child 1.
        return list(cards).getChildAt(position - list(cards).getFirstVisiblePosition());
    }

    private static String rowText(Activity cards, int position) {
        View row = row(cards, position);
        // This gives text such as "中国工商银行 *0123储蓄卡". The server sends the bank name, the last four
        // digits of the card number and the type 储蓄卡, and the row shows them in these two views.
        return ((android.widget.TextView) row.findViewById(R.id.tvBankName)).getText() + " "
                + ((android.widget.TextView) row.findViewById(R.id.tvCardTypeNumber)).getText();
    }

    /** Swipes the row to the left and returns its 解绑 item. */
    private static View swipeOpen(Activity cards, int position) {
        View row = row(cards, position);
        // y is the row's vertical middle, so the down event is located on this row and not on a
        // neighbour.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at x 300, then move to 150, then up at 40: a 260 px move to the left, far more than
        // a tap, so the list treats it as a swipe rather than an item click.
        list(cards).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        list(cards).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
        list(cards).dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 40, y, 0));
        idle();
        ArrayList<View> items = new ArrayList<>();
        // get(0) throws if the row has no 解绑 view, and the isShown check fails if the swipe did
        // not open the menu.
        row.findViewsWithText(items, "解绑", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(items.get(0).isShown());
        return items.get(0);
    }

    @Test
    public void listShowsTheServersCardsOrTheEmptyViewAndReloads() throws Exception {
        // 6222021234567890123 starts with 622202, giving 中国工商银行, and ends in 0123;
        // 6225880012345678 starts with 622588, giving 招商银行, and ends in 5678.
        ActivityController<MyBankCardAty> cards = openCards(2);
        assertEquals("银行卡", cards.get().getTitle().toString());
        assertEquals("中国工商银行 *0123储蓄卡", rowText(cards.get(), 0));
        assertEquals("招商银行 *5678储蓄卡", rowText(cards.get(), 1));
        assertEquals(View.GONE, cards.get().findViewById(R.id.empty).getVisibility());
        waitFor(() -> loaded(cards.get(), R.id.icIcon));
        // In the mode opened from the account screen, a tap on a row does not close the screen,
        // unlike the pick mode in pickingACardReturnsIt.
        list(cards.get()).performItemClick(row(cards.get(), 0), 0, 0);
        assertFalse(cards.get().isFinishing());

        // Emptying the server's list and then pausing and resuming shows that the screen reloads
        // on resume and falls back to its empty view.
        server.cards.clear();
        cards.pause().resume();
        waitFor(() -> list(cards.get()).getCount() == 0);
        assertEquals(View.VISIBLE, cards.get().findViewById(R.id.empty).getVisibility());

        shadowOf(cards.get()).clickMenuItem(R.id.menu_add);
        assertEquals(AddBankCardAty.class.getName(), shadowOf(cards.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipedRowIsUnboundOnlyWhenConfirmed() throws Exception {
        ActivityController<MyBankCardAty> cards = openCards(2);
        swipeOpen(cards.get(), 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("解除银行卡绑定就不能使用该卡提现了，确定解除？", shadowOf(dialog).getMessage().toString());
        // Cancelling must leave the card alone, so the server's request log has no Mch/bankRemove
        // entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(server.requests.contains("Mch/bankRemove"));

        swipeOpen(cards.get(), 1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Right after the positive click the dialog is still showing; it closes only once the
        // removal has been answered, which the wait below covers.
        assertTrue(confirm.isShowing());
        waitFor(() -> !confirm.isShowing() && list(cards.get()).getCount() == 1 && !progressShowing());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Row 1 (招商银行) was removed, so the ICBC card with card_id 1 is the only card left, on
        // screen and on the server.
        assertEquals("中国工商银行 *0123储蓄卡", rowText(cards.get(), 0));
        assertEquals(1, server.cards.size());
        assertEquals("6222021234567890123", server.cards.get(0).get("card_no"));
    }

    @Test
    public void pickingACardReturnsIt() throws Exception {
        // isMyBankCard false opens the screen in pick mode, titled 选择银行卡.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBankCardAty.class).putExtra("isMyBankCard", false);
        MyBankCardAty cards = Robolectric.buildActivity(MyBankCardAty.class, intent).setup().get();
        assertEquals("选择银行卡", cards.getTitle().toString());
        waitFor(() -> list(cards).getCount() == 2 && !progressShowing());
        list(cards).performItemClick(row(cards, 1), 1, 0);
        assertTrue(cards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        BankList.ListBean card = (BankList.ListBean) shadowOf(cards).getResultIntent().getSerializableExtra("bankCard");
        // The result carries the tapped row's card, so its card_id is the second server card's,
        // "2".
        assertEquals(server.cards.get(1).get("card_id"), card.getCard_id());
    }

    @Test
    public void addedCardIsLookedUpCheckedAndListed() throws Exception {
        ActivityController<MyBankCardAty> cards = openCards(2);
        // Pausing the list now lets the later resume trigger the reload that must show the new
        // card.
        cards.pause();
        shadowOf(cards.get()).clickMenuItem(R.id.menu_add);
        AddBankCardAty add = AppTestBase.<AddBankCardAty>started(cards.get()).get();
        click(add, R.id.fbtnSure);
        // The holder name is checked first, before anything about the card number.
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());

        type(add, R.id.etxtBankUser, "李四");
        type(add, R.id.etxtBankNum, "6217001234567890");
        // 6217001234567890 starts with 621700, which the server looks up as 中国建设银行; the label
        // updates while the number is typed.
        waitFor(() -> text(add, R.id.tvBankType).equals("中国建设银行"));
        type(add, R.id.etxtBankNum, "6666661234567890");
        // 666666 matches no bank prefix, so the lookup fails and the label falls back to 卡类型.
        // Submitting then gives the card-number error.
        waitFor(() -> text(add, R.id.tvBankType).equals("卡类型"));
        click(add, R.id.fbtnSure);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.etxtBankNum, "6217001234567890");
        waitFor(() -> text(add, R.id.tvBankType).equals("中国建设银行"));
        // Ten digits are rejected with the 11-digit message.
        type(add, R.id.etxtPhone, "1380013800");
        click(add, R.id.fbtnSure);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.etxtPhone, "13800138000");
        add.findViewById(R.id.fbtnSure).performClick();
        // The progress dialog is up straight after the click, before the Mch/bankPush answer
        // arrives.
        assertTrue(progressShowing());
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        cards.resume();
        waitFor(() -> list(cards.get()).getCount() == 3 && !progressShowing());
        // The server appends the new card with card_id 3, so it becomes row 2, shown by its last
        // four digits, 7890.
        assertEquals("中国建设银行 *7890储蓄卡", rowText(cards.get(), 2));
    }
}
