package com.pelvario.diaodiao.jobs;

import android.support.v4.widget.SwipeRefreshLayout;

import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.login.SettingActivity;
import com.pelvario.diaodiao.activity.mine.AboutActivity;
import com.pelvario.diaodiao.activity.mine.AccountSafeActivity;
import com.pelvario.diaodiao.activity.mine.PrivacyActivity;
import com.pelvario.diaodiao.activity.mine.SettingMessageActivity;
import com.pelvario.diaodiao.fragments.HomeMineFragment;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineJobsTest extends MineBase {

    @Test
    public void g1_profileSummary() throws Exception {
        String bob = signUp("13800000002", "Bob");
        call(bob, "GET", "base/clickConcern/" + userId(bob) + "?fid=" + userId(signUp(PHONE, "Alice")), null);
        HomeMineFragment mine = mine();
        String shown = texts(mine.getView());
        assertTrue(shown, shown.contains("Alice\n语聊号：\n0\n关注\n1\n粉丝"));
        // Another device renames me; pulling to refresh shows it.
        call(token, "POST", "users/" + uid + "/updateUserInfo", "{\"u_nickname\":\"Alicia\"}");
        SwipeRefreshLayout srl = mine.getView().findViewById(R.id.srl);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        idle();
        assertTrue(texts(mine.getView()).startsWith("我的\nAlicia\n"));
        assertTrue(!srl.isRefreshing());
    }

    @Test
    public void g7_settings() {
        HomeMineFragment mine = mine();
        click(mine.getView(), R.id.ll_setting);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.fl_account_safe);
        next(AccountSafeActivity.class);
        click(settings, R.id.fl_message_setting);
        next(SettingMessageActivity.class);
        click(settings, R.id.fl_about);
        next(AboutActivity.class);
        click(settings, R.id.fl_privacy);
        next(PrivacyActivity.class);
    }

    @Test
    public void g15_clearCache() {
        HomeMineFragment mine = mine();
        click(mine.getView(), R.id.ll_clear);
        android.view.View d = dialog(mine.getActivity());
        assertTrue(texts(d).contains("确定要清除全部缓存吗？清除后约节省"));
        click(d, R.id.tv_clear);
        assertEquals("清除成功", toast());
    }
}
