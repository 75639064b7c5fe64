/*
 * Drives the 好用 tab of the home screen against the stub server. Each test opens one grid entry
 * through open, acts on the screen that entry starts, and then checks both what is shown and what
 * the stub Db recorded. open stores the token it signs in with in the token field, and h12 later
 * uses that field to find the user's newest order, so open must run before token is read. h10
 * signs up its own user with real-name auth but no pay password, so that the pay-password reminder
 * dialog appears.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.NewsWebActivity;
import com.pelvario.diaodiao.activity.WebActivity;
import com.pelvario.diaodiao.activity.gooduse.ExpressActivity;
import com.pelvario.diaodiao.activity.gooduse.MobileReChargeActivity;
import com.pelvario.diaodiao.activity.gooduse.NewsActivity;
import com.pelvario.diaodiao.activity.gooduse.StarActivity;
import com.pelvario.diaodiao.activity.gooduse.TallPacketActivity;
import com.pelvario.diaodiao.activity.mine.SettingPayPwdActivity;
import com.pelvario.diaodiao.view.dialog.RemindDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

import stubserver.Db;
import stubserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CircleUseJobsTest extends CircleBase {
    private static final String ME = "13800000001";
    /**
     * Only open sets this. h10 declares a local token of the same name, so this field stays null
     * during h10.
     */
    private String token;

    /** The 好用 tab opened by a user with real-name auth and a pay password; this grid entry's screen. */
    private <T extends Activity> T open(int entry, Class<T> screen) {
        // The assignment inside the argument keeps the same token that the home screen is signed
        // in with, so later lookups such as userId(token) refer to the session on screen.
        openDoTab(ME, token = user(ME, "Alice"));
        home.findViewById(entry).performClick();
        // The tap must come after openDoTab has shown home. The screen it starts is returned as
        // the requested type.
        return next(screen);
    }

    @Test
    public void h10_goodUseTab() throws Exception {
        String token = signUp(ME, "Alice");
        // Only real-name auth is set here and no pay password, which is why the reminder checked
        // below is shown.
        call(token, "POST", "users/realNameAuth", "{\"realName\":\"Alice\",\"idCard\":\"110101199001011234\"}");
        openDoTab(ME, token);
        // startsWith fixes the order of these nine grid entries but allows further entries after
        // 杂志流.
        assertTrue(texts(home.findViewById(R.id.fl_content)).startsWith("商城\n话费充值\n新闻\n游戏\n星座\n快递查询\n粉丝福利购\n朋友圈\n杂志流"));
        RemindDialog remind = shown(home.getSupportFragmentManager(), RemindDialog.class);
        // Only the first line of the dialog's text is compared, so any hint lines under it do not
        // affect the test.
        assertEquals("您需要先设置支付密码！", texts(remind.getView()).split("\n")[0]);
        remind.getView().findViewById(R.id.tv_remind_confirm).performClick();
        // Confirming the reminder has to start the pay-password settings screen.
        started(SettingPayPwdActivity.class);
        home.findViewById(R.id.iv_shop).performClick();
        Intent shop = started(WebActivity.class);
        // The store link carries the user id and the token as query parameters. The token is
        // compared in its UTF-8 URL-encoded form, so characters that are special in a query still
        // match.
        assertEquals("https://store.example/chatShoppingWeb/#/?userId=" + userId(token) + "&TOKEN=" + URLEncoder.encode(token, "UTF-8"), shop.getStringExtra("url"));
        idle();
        home.findViewById(R.id.iv_game).performClick();
        assertEquals("http://www.xyou.cn/", started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void h11_trackParcel() {
        ExpressActivity express = open(R.id.iv_express, ExpressActivity.class);
        ((EditText) express.findViewById(R.id.et_input)).setText("SF1234567890");
        express.findViewById(R.id.iv_search).performClick();
        idle();
        String shown = texts(express.findViewById(android.R.id.content));
        // This is the stub server's tracking answer: carrier, number and status come first, then
        // each trace entry as status, date and time, with the later entry listed first.
        assertTrue(shown, shown.contains("顺丰速运\nSF1234567890\n已签收\n2024-06-10\n15:20:00\n已签收，签收人：本人\n2024-06-10\n09:05:00"));
        // Tapping the info row must put the bare tracking number on the clipboard, with no carrier
        // name.
        express.findViewById(R.id.kv_express_info).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void h12_phoneTopUp() {
        MobileReChargeActivity charge = open(R.id.iv_charge, MobileReChargeActivity.class);
        ((EditText) charge.findViewById(R.id.et_mobile)).setText("13900000009");
        // Index 3 is the fourth amount option. The order checked below must then carry amount
        // 5000, so reordering the options changes this expected value.
        row(charge.findViewById(android.R.id.content), R.id.rgv_mobile_recharge, 3).performClick();
        charge.findViewById(R.id.tv_recharge).performClick();
        idle();
        assertEquals("订单已提交，等待支付", toast());
        // Submitting closes the screen at once. The order is left unpaid, which the last assertion
        // relies on.
        assertTrue(charge.isFinishing());
        // lastOrder finds the newest order id of the user whose token open stored.
        Db.Order order = MainServer.db().orders.get(MainServer.lastOrder(userId(token)));
        assertEquals("phone", order.kind);
        assertEquals("13900000009", order.phone);
        assertEquals(5000, order.amount);
        assertFalse(order.paid);
    }

    @Test
    public void h13_readNews() {
        NewsActivity news = open(R.id.iv_news, NewsActivity.class);
        String shown = texts(news.findViewById(android.R.id.content));
        // The expected text is the tab titles, then the first article's title, source and time,
        // then the second article's title.
        assertTrue(shown, shown.contains("头条\n科技\n体育\n城市公园迎来夏季开放高峰\n本地新闻\n06-10 08:00\n地铁新线路开始试运行"));
        // Row 1 of the list inside the pager is the second article, so the web screen must open on
        // that title and its source.
        row(news.findViewById(R.id.vp_news), R.id.rcv_news, 1).performClick();
        NewsWebActivity web = next(NewsWebActivity.class);
        assertTrue(texts(web.findViewById(android.R.id.content)).startsWith("地铁新线路开始试运行\n本地新闻"));
    }

    @Test
    public void h14_horoscope() {
        StarActivity star = open(R.id.iv_xingzuo, StarActivity.class);
        String shown = texts(star.findViewById(R.id.tv_star));
        LocalDate today = LocalDate.now();
        // Only the text after the first 年 is kept, which leaves the lunar month and day that
        // follow 农历 in the header.
        String lunar = DateFormat.getDateInstance(new ChineseCalendar(), DateFormat.LONG, ULocale.CHINA).format(new Date());   // "2024甲辰年五月初五"
        // The header is the Gregorian year, month and day with the narrow Chinese weekday, then
        // the lunar line, then the 宜 list. The section for the spinner's default sign follows
        // after a blank line.
        assertTrue(shown, shown.startsWith(today.getYear() + "年" + today.getMonthValue() + "月" + today.getDayOfMonth() + "日 "
                + today.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.CHINA) + "\n农历" + lunar.substring(lunar.indexOf('年') + 1) + "\n宜：")
                && shown.contains("祭祀") && shown.contains("\n\n白羊座\n今日：干劲十足，适合开始新的计划。\n明日："));
        ((Spinner) star.findViewById(R.id.sp_star)).setSelection(2);
        // Selection 2 is the third sign. idle lets the selection listener rewrite tv_star before
        // it is read again.
        idle();
        shown = texts(star.findViewById(R.id.tv_star));
        assertTrue(shown, shown.contains("\n\n双子座\n今日：灵感不断，适合沟通与写作。\n明日："));
    }

    @Test
    public void h15_coupons() {
        TallPacketActivity tall = open(R.id.iv_tall, TallPacketActivity.class);
        String shown = texts(tall.findViewById(R.id.rcv_tall_packet));
        // The first coupon's title is checked in full. The following 【券后 only shows that at least
        // a second row follows it.
        assertTrue(shown, shown.startsWith("【券后19.9元】 加厚抽纸 10包装\n【券后"));
        row(tall.findViewById(android.R.id.content), R.id.rcv_tall_packet, 0).performClick();
        // Tapping row 0 opens that coupon's item link in WebActivity.
        assertEquals("https://example.com/item/1", started(WebActivity.class).getStringExtra("url"));
    }
}
