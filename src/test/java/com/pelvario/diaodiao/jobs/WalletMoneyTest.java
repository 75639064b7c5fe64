/*
 * Drives the wallet screens end to end against the stub server: balance and bill history, top-up
 * through the payment web page, withdrawal to a bound bank card, binding a new card and searching
 * the bank list. Each test builds users with money and real-name status on the server first, then
 * opens the wallet as that user and taps through screens, finally checking both the UI and the
 * server database. Cross-screen flows depend on the order of clicks, idle waits and results handed
 * back between activities.
 */
package com.pelvario.diaodiao.jobs;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.activity.mine.AddBankCardActivity;
import com.pelvario.diaodiao.activity.mine.AuthActivity;
import com.pelvario.diaodiao.activity.mine.CZActivity;
import com.pelvario.diaodiao.activity.mine.SelectBrankNameActivity;
import com.pelvario.diaodiao.activity.mine.WalletActivity;
import com.pelvario.diaodiao.activity.mine.WalletDetailActivity;
import com.pelvario.diaodiao.activity.mine.WithDrawActivity;

import org.junit.Test;

import java.lang.reflect.Method;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletMoneyTest extends WalletBase {
    /**
     * Token of the test's main user, set by each test or by alice before any server call that
     * needs it.
     */
    private String a;

    /** Alice, real-name verified with this much money, in her wallet. */
    private WalletActivity alice(long cents) {
        a = rich("13800000001", "Alice", cents);
        verified(a, "王小丽");
        return wallet("13800000001", a);
    }

    /**
     * Tapping the withdraw icon only starts the next activity; open then returns that started
     * WithDrawActivity.
     */
    private WithDrawActivity withdraw(WalletActivity wallet) {
        wallet.findViewById(R.id.img_withdraw).performClick();
        return open(WithDrawActivity.class);
    }

    /**
     * Binds the card through the API rather than the UI, so the card already exists when the
     * withdraw screen loads; the holder name matches the verified name used in these tests.
     */
    private static void addCard(String token) {   // on another phone
        call(token, "POST", "users/crudbank", "{\"flag\":1,\"name\":\"王小丽\",\"cardNo\":\"6222000011111234\",\"bankName\":\"工商银行\",\"bankCode\":\"ICBC\",\"telNo\":\"13800000001\"}");
    }

    @Test
    public void f5_balance() {
        // 1234 cents must be formatted as yuan with two decimals, giving 12.34.
        WalletActivity wallet = alice(1234);
        assertEquals("零钱", text(wallet, R.id.tv_title));
        assertEquals("12.34", text(wallet, R.id.tv_money));
    }

    @Test
    public void f6_history() {
        a = rich("13800000001", "Alice", 10000);
        String b = rich("13800000002", "Bob", 0);
        // The amount is in cents here (120 cents is 1.20 yuan), sent as a one-share packet
        // straight to Bob.
        call(a, "POST", "order/sendredpacket", "{\"amount\":120,\"total\":1,\"user_id\":\"" + userId(b) + "\",\"password\":\"" + PWD + "\"}");
        wallet("13800000001", a).findViewById(R.id.tv_wallet_detail).performClick();
        String shown = screen(open(WalletDetailActivity.class));
        // The +100.00 row matches the 10000 cents Alice started with; the red packet row must be
        // listed above it, and the 120 cents spent shows as -1.20.
        assertTrue(shown, shown.indexOf("发红包") < shown.indexOf("充值") && shown.contains("-1.20") && shown.contains("+100.00"));
    }

    @Test
    public void f7_topUp() throws Exception {
        WalletActivity wallet = alice(0);
        wallet.findViewById(R.id.img_cz).performClick();
        CZActivity cz = open(CZActivity.class);
        EditText money = cz.findViewById(R.id.tv_money);
        money.setText("50");
        // A period key after 50 must be swallowed, so top-ups accept whole yuan only.
        money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD));
        assertEquals("50", money.getText().toString());   // whole yuan only
        cz.findViewById(R.id.tv_cz).performClick();
        // The order is created on the server asynchronously, so the web screen exists only after
        // the idle wait.
        idle();
        WebActivity pay = open(WebActivity.class);
        WebView page = (WebView) ((ViewGroup) pay.findViewById(R.id.webContainer)).getChildAt(0);
        String order = MainServer.lastOrder(userId(a));
        // The page loads the payment URL for the order just created, and 50 yuan is stored as 5000
        // cents.
        assertEquals(api + "pay/" + order, shadowOf(page).getLastLoadedUrl());
        assertEquals(5000, MainServer.db().orders.get(order).amount);
        assertEquals(0, balance(a));            // the payment service leaves it unpaid

        // The order is marked paid on the server before the page's callback fires, so the app's
        // follow-up sees a paid order; in the other order the balance would stay 0.
        MainServer.markPaid(order);              // the user pays on the page, which then tells the app
        Object android = shadowOf(page).getJavascriptInterface("android");
        // The bridge object's class need not be public, so the method is made accessible before it
        // is invoked reflectively.
        Method paySuccess = android.getClass().getMethod("paySuccess");
        paySuccess.setAccessible(true);
        paySuccess.invoke(android);
        idle();
        // Hands the web screen's result back to the top-up screen, which must then finish and
        // leave the wallet showing 5000 cents as 50.00.
        result(pay, cz);
        assertTrue(cz.isFinishing());
        assertEquals("50.00", text(wallet, R.id.tv_money));
    }

    @Test
    public void f8_withdraw() {
        a = rich("13800000001", "Alice", 10000);
        verified(a, "王小丽");
        addCard(a);
        WithDrawActivity w = withdraw(wallet("13800000001", a));
        // The pre-bound card is shown by bank name and the last four digits of 6222000011111234.
        assertTrue(screen(w).contains("工商银行（1234）"));
        w.findViewById(R.id.kv_charge_type).performClick();   // the picker opens with the card in it
        idle();
        tapRow(dialogView(R.id.rcv_bank_card), 0);
        EditText money = w.findViewById(R.id.tv_money);
        money.setText("50");
        // Typing 50 must preview 47.7 yuan actually received before a smaller amount is submitted.
        assertEquals("实际到账47.7元", text(w, R.id.tv_real_withdraw));
        money.setText("19.99");
        w.findViewById(R.id.tv_withdraw).performClick();
        typePwd(dialogView(R.id.icv_pwd), PWD);
        assertEquals("提现申请提交成功", toast());
        assertTrue(w.isFinishing());
        // 19.99 yuan becomes 1999 cents, so 10000 - 1999 = 8001 cents remain, and the server's
        // withdrawal record keeps the amount in cents and the full card number.
        assertEquals(10000 - 1999, balance(a));
        assertEquals(1999, MainServer.db().withdrawals.get(0).get("amount").getAsLong());
        assertEquals("6222000011111234", MainServer.db().withdrawals.get(0).get("cardNo").getAsString());
    }

    @Test
    public void f9_addBankCard() {
        WithDrawActivity w = withdraw(alice(10000));
        w.findViewById(R.id.kv_charge_type).performClick();
        // Adding a card first asks for the pay password; only the correct one opens the add-card
        // form.
        dialogView(R.id.tv_add_card).performClick();
        typePwd(dialogView(R.id.icv_pwd), PWD);
        AddBankCardActivity add = open(AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.et_person)).setText("王小丽");
        ((EditText) add.findViewById(R.id.cet_bankCardNum)).setText("6222000022225678");
        add.findViewById(R.id.ll_brank).performClick();
        SelectBrankNameActivity banks = open(SelectBrankNameActivity.class);
        assertEquals("选择银行", text(banks, R.id.tv_title));
        // Row 3 of the bank list is the bank whose code must be stored as CCB.
        tapRow(banks.findViewById(R.id.rcv_search), 3);
        result(banks, add);
        assertEquals("建设银行", text(add, R.id.tv_bank_name));
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.tv_next_step).performClick();
        idle();
        assertEquals("绑卡成功", toast());
        // After the bind toast the form closes and the withdraw screen must show the new card
        // ending in 5678.
        settle();
        Db.Card card = MainServer.db().cards.get(0);
        assertEquals("CCB", card.bankCode);
        assertTrue(screen(w).contains("建设银行（5678）"));
    }

    @Test
    public void f10_withdrawBanks() {
        a = rich("13800000001", "Alice", 0);
        verified(a, "王小丽");
        withdraw(wallet("13800000001", a)).findViewById(R.id.tv_accept_brank).performClick();
        SelectBrankNameActivity banks = open(SelectBrankNameActivity.class);
        String shown = screen(banks);
        assertTrue(shown, shown.contains("支持提现银行列表") && shown.contains("工商银行") && shown.contains("招商银行"));
        ((EditText) banks.findViewById(R.id.et_input_friend)).setText("招商");
        // The filter is applied by the tv_cancel tap after typing; only banks matching the keyword
        // remain.
        banks.findViewById(R.id.tv_cancel).performClick();
        shown = screen(banks);
        assertTrue(shown, shown.contains("招商银行") && !shown.contains("工商银行"));
    }

    @Test
    public void topUpRules() {
        a = rich("13800000001", "Alice", 0);
        WalletActivity wallet = wallet("13800000001", a);
        // The user is not verified yet, so top-up shows a confirm dialog whose confirmation leads
        // to the real-name screen.
        wallet.findViewById(R.id.img_cz).performClick();   // not verified yet
        idle();
        confirm();
        open(AuthActivity.class);

        verified(a, "王小丽");
        // A fresh wallet screen is opened after verifying, so the top-up tap sees the new status.
        wallet = wallet("13800000001", a);
        wallet.findViewById(R.id.img_cz).performClick();
        CZActivity cz = open(CZActivity.class);
        // Tapping top-up with no amount must be rejected with a toast before any order is created.
        cz.findViewById(R.id.tv_cz).performClick();
        idle();
        assertEquals("请输入正确的金额", toast());
        ((EditText) cz.findViewById(R.id.tv_money)).setText("20");
        cz.findViewById(R.id.tv_cz).performClick();
        idle();
        // Backing out of the payment page leaves the order unpaid, and the top-up screen stays
        // open.
        back(open(WebActivity.class));   // left without paying
        assertFalse(cz.isFinishing());
        back(cz);
        assertEquals("0.00", text(wallet, R.id.tv_money));
        wallet.findViewById(R.id.tv_wallet_detail).performClick();
        // An unpaid order adds no bill row, so the history shows its empty-list text.
        assertTrue(screen(open(WalletDetailActivity.class)).contains("暂无账单明细～"));
    }

    @Test
    public void withdrawRules() {
        WithDrawActivity w = withdraw(alice(10000));
        EditText money = w.findViewById(R.id.tv_money);
        // A lone period and 0.5 are both below the 1.0 yuan minimum, which keeps the withdraw
        // button disabled.
        money.setText(".");
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        money.setText("0.5");
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        assertEquals("最低提现金额为1.0元", text(w, R.id.tv_real_withdraw));
        money.setText("500");
        // 500 exceeds the 10000-cent balance, so the field is rewritten to the full balance,
        // 100.0.
        assertEquals("100.0", money.getText().toString());   // capped at the balance
        w.findViewById(R.id.tv_withdraw).performClick();
        idle();
        // A valid amount but no chosen card must stop at a toast asking for a withdrawal method.
        assertEquals("请选择提现方式", toast());

        w.findViewById(R.id.kv_charge_type).performClick();
        dialogView(R.id.tv_add_card).performClick();
        View code = dialogView(R.id.icv_pwd);
        // The wrong pay password shows a toast and keeps the same code view for the retry.
        typePwd(code, "111111");
        assertEquals("支付密码错误", toast());
        typePwd(code, PWD);
        AddBankCardActivity add = open(AddBankCardActivity.class);
        add.findViewById(R.id.tv_next_step).performClick();
        idle();
        assertEquals("请输入持卡人姓名", toast());
        ((EditText) add.findViewById(R.id.et_person)).setText("李四");
        ((EditText) add.findViewById(R.id.cet_bankCardNum)).setText("6222000022225678");
        add.findViewById(R.id.ll_brank).performClick();
        SelectBrankNameActivity banks = open(SelectBrankNameActivity.class);
        tapRow(banks.findViewById(R.id.rcv_search), 0);
        result(banks, add);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000001");
        add.findViewById(R.id.tv_next_step).performClick();
        idle();
        // Bob's name on the card differs from the verified name, so binding fails and no card
        // reaches the server.
        assertEquals("持卡人须与实名认证姓名一致", toast());
        assertTrue(MainServer.db().cards.isEmpty());
    }
}
