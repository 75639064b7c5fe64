package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.pelvario.diaodiao.App;
import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.other.TransferActivity;
import com.pelvario.diaodiao.utils.UserManagerUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Chat helpers shared by the chat-settings and receiver tests. */
public abstract class ChatSettingsBase extends AppTest {
    static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;

    /** ButterKnife takes no click until its re-enabling post ran; a test that ended before it ran left clicks off. */
    @Before
    public void clicksOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A group made on the server by owner's device with these members; its id. */
    static String group(String ownerToken, String... memberIds) {
        return call(ownerToken, "POST", "group/groupchat", "{\"friends\":\"" + String.join(",", memberIds) + "\"}").getAsString();
    }

    /** Forgets screens started so far (e.g. chats opened by group notices). */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    static ConversationActivity chat(Activity from, Conversation.ConversationType type, String targetId, String title) {
        drain();
        RongIM.getInstance().startConversation(from, type, targetId, title);
        return open(ConversationActivity.class);
    }

    /** AppTest.logIn for tests whose pending IM messages open screens by implicit intents (kit uris). */
    static HomeActivity logIn(String phone, String token) {
        SPUtils.getInstance().put("APPLYPERMISSION", true);
        App.getContext().checkInitSdk();
        UserManagerUtils.login(phone);
        UserManagerUtils.setToken(token);
        Robolectric.buildActivity(TransferActivity.class).setup();
        idle();
        return open(HomeActivity.class);
    }

    /** AppTest.next that also follows implicit intents (as the manifest resolves them). */
    static <T extends Activity> T open(Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " not started", intent);
        } while (!cls.getName().equals(target(intent)));
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static String target(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    /** Row i of an open chat, bound. */
    static View row(ConversationActivity chat, int i) {
        ListView list = chat.findViewById(R.id.rc_list);
        return list.getAdapter().getView(i, null, list);
    }

    /** Clicks a view of the dialog fragment the activity shows last. */
    static void clickInDialog(FragmentActivity a, int id) {
        idle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                fragments.get(i).getView().findViewById(id).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    static Conversation conversation(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (RongCloud.class) {
            return RongCloud.box(userId).conversation(type, targetId, false);
        }
    }

    static List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
        synchronized (RongCloud.class) {
            return RongCloud.box(userId).messages(type, targetId);
        }
    }
}
