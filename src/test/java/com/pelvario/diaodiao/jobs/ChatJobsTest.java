/*
 * Scenario tests for the chat features, each starting from users and data scripted through
 * inherited helpers and the raw HTTP calls in AppTest. A test drives Alice's screens with clicks,
 * typed text and touch events. It then checks three places: what the views show, the per-user
 * message stores held by RongCloud, and the records the server keeps in MainServer.db(). Because
 * next() takes started intents in order, a screen opened as a side effect is taken with next or
 * drain before a later screen is looked up.
 */
package com.pelvario.diaodiao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.pelvario.diaodiao.R;
import com.pelvario.diaodiao.activity.HomeActivity;
import com.pelvario.diaodiao.activity.HomeSearchChatActivity;
import com.pelvario.diaodiao.activity.ext_rong.CollectionDetailActivity;
import com.pelvario.diaodiao.activity.ext_rong.ConversationActivity;
import com.pelvario.diaodiao.activity.ext_rong.contactcard.message.ContactMessage;
import com.pelvario.diaodiao.activity.ext_rong.shake.ShakeMessage;
import com.pelvario.diaodiao.activity.group.GroupListActivity;
import com.pelvario.diaodiao.activity.mine.CollectionsActivity;
import com.pelvario.diaodiao.activity.partner.ConversationSettingActivity;
import com.pelvario.diaodiao.activity.partner.FriendSelectActivity;
import com.pelvario.diaodiao.activity.partner.PartnerDetailActivity;
import com.pelvario.diaodiao.activity.partner.SearchGroupChatActivity;
import com.pelvario.diaodiao.activity.partner.SearchSingleChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.activity.LocationActivity;
import io.rong.imlib.cloud.RongCloud;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import stubserver.Db;
import stubserver.MainServer;

import static io.rong.imlib.model.Conversation.ConversationType.GROUP;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatJobsTest extends ChatTest {
    /**
     * Text of the TextView with this id inside a row view; the Activity form below does the same
     * on a whole screen.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Object names (e.g. RC:ImgMsg) of every message in the user's store, in store order, for
     * checking which kinds arrived.
     */
    private static List<String> names(String userId) {
        List<String> out = new ArrayList<>();
        for (Message m : box(userId)) out.add(m.getObjectName());
        return out;
    }

    @Test
    public void b1_conversationListAndUnread() {
        // Two messages from Bob give one row whose preview is the latest text, and whose unread
        // count and the home tab badge both read 2.
        HomeActivity home = aliceAndBob();
        fromBob(TextMessage.obtain("hi Alice"));
        fromBob(TextMessage.obtain("are you there"));
        View row = row(home, 0);
        assertEquals("Bob", text(row, R.id.rc_conversation_title));
        assertEquals("are you there", text(row, R.id.rc_conversation_content));
        assertEquals("2", text(row, R.id.rc_unread_message));
        TextView badge = home.findViewById(R.id.tv_message);
        assertEquals("2", badge.getText().toString());

        // Opening the chat marks both messages read: the tab badge and the row's unread marker go
        // away.
        row.performClick();
        ConversationActivity chat = next(ConversationActivity.class);
        // The regex drops the HH:MM time prefix on each bubble, e.g. "12:05 hi Alice" becomes "hi
        // Alice".
        assertEquals("hi Alice\nare you there\n", shown(chat).replaceAll("\\d\\d:\\d\\d ", ""));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.rc_unread_view_left).getVisibility());
    }

    @Test
    public void b2_removeConversation() {
        HomeActivity home = aliceAndBob();
        fromBob(TextMessage.obtain("hi Alice"));
        // Deleting the row removes the conversation from the list and from Alice's store, while
        // the assertion below shows its one message is kept.
        row(home, 0).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals("", shown(home));
        synchronized (RongCloud.class) {
            assertNull(RongCloud.box(aliceId).conversation(PRIVATE, bobId, false));
            assertEquals(1, RongCloud.box(aliceId).messages(PRIVATE, bobId).size());
        }
    }

    @Test
    public void b3_searchMessages() {
        HomeActivity home = aliceAndBob();
        // Bob creates a group with Alice, which opens the group chat on Alice's side; that intent
        // is taken here so the search screen can be found later.
        String g = group(bob, aliceId);
        idle();
        next(ConversationActivity.class);   // Bob added Alice: the group chat opens
        RongCloud.sendMessage(bobId, GROUP, g, TextMessage.obtain("lunch for all"));
        fromBob(TextMessage.obtain("lunch at noon?"));
        say(chat(home, PRIVATE, bobId, "Bob"), "lunch is fine");   // Alice spoke last

        home.findViewById(R.id.tv_search_chat).performClick();
        HomeSearchChatActivity search = next(HomeSearchChatActivity.class);
        ((EditText) search.findViewById(R.id.et_input_friend)).setText("lunch");
        idle();
        RecyclerView hits = search.findViewById(R.id.rcv_search);
        // Hit counts: the group has one matching message ("lunch for all") and the private chat
        // has two (Bob's question and Alice's reply); the group row comes first.
        assertEquals("Bob、Alice\n1条相关的聊天记录\n", texts(hits.getChildAt(0)));
        assertEquals("Bob\n2条相关的聊天记录\n", texts(hits.getChildAt(1)));

        hits.getChildAt(1).performClick();
        Intent single = next(SearchSingleChatActivity.class).getIntent();
        // The private hit passes target id, name and keyword; for the group hit only id and name
        // are checked.
        assertEquals(Arrays.asList(bobId, "Bob", "lunch"),
                Arrays.asList(single.getStringExtra("targetId"), single.getStringExtra("targetName"), single.getStringExtra("keyword")));
        hits.getChildAt(0).performClick();
        Intent group = next(SearchGroupChatActivity.class).getIntent();
        assertEquals(Arrays.asList(g, "Bob、Alice"), Arrays.asList(group.getStringExtra("targetId"), group.getStringExtra("targetName")));
    }

    @Test
    public void b4_newFriendBadge() {
        // Carol applies to befriend Alice before Alice logs in, so the badge and the stored
        // newApplyFriendCount of 1 reflect a request made while the app was not running.
        signUpBoth();
        String carol = signUp("13800000003", "Carol");
        call(carol, "POST", "friends/" + userId(carol) + "/applyAddFriend", "{\"friend_id\":\"" + aliceId + "\"}");
        HomeActivity home = logIn();
        TextView badge = home.findViewById(R.id.tv_friend);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(1, SPUtils.getInstance().getInt("newApplyFriendCount", 0));
    }

    @Test
    public void c1_openPrivateAndGroupChat() {
        HomeActivity home = aliceAndBob();
        String g = group(bob, aliceId);
        idle();
        drain();   // the group chat opened by the notice
        // The profile screen is built directly with Bob's user_id; its tv_add button opens the
        // private chat titled with his nickname.
        PartnerDetailActivity profile = build(PartnerDetailActivity.class, new Intent(home, PartnerDetailActivity.class).putExtra("user_id", bobId));
        profile.findViewById(R.id.tv_add).performClick();
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("Bob", text(chat, R.id.tv_title));
        assertEquals(PRIVATE, input(chat).getConversationType());

        // The group list's first row is the only group here, so it opens the group chat created
        // above.
        GroupListActivity groups = build(GroupListActivity.class, new Intent(home, GroupListActivity.class));
        ((RecyclerView) groups.findViewById(R.id.rv_group_list)).getChildAt(0).performClick();
        ConversationActivity groupChat = next(ConversationActivity.class);
        assertEquals("Bob、Alice", text(groupChat, R.id.tv_title));
        assertEquals(g, input(groupChat).getTargetId());
        // In the group chat the settings button shows and tv_forbind stays hidden, and the
        // creation notice is among the messages.
        assertEquals(View.VISIBLE, groupChat.findViewById(R.id.img_more).getVisibility());
        assertEquals(View.GONE, groupChat.findViewById(R.id.tv_forbind).getVisibility());
        assertTrue(shown(groupChat).contains("Bob、Alice加入了群聊"));
    }

    @Test
    public void c2_sendText() {
        HomeActivity home = aliceAndBob();
        // Alice creates a group with Bob, so she has a group chat besides the private one.
        group(alice, bobId);
        idle();
        ConversationActivity groupChat = next(ConversationActivity.class);   // opened on the group's creation
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        say(chat, "hello Bob");
        assertTrue(shown(chat).endsWith("hello Bob\n"));
        say(groupChat, "hello all");
        assertTrue(shown(groupChat).endsWith("hello all\n"));

        // Bob's store holds both texts from Alice, with the group one last.
        assertEquals("hello Bob", ((TextMessage) box(bobId).get(1).getContent()).getContent());
        assertEquals(aliceId, last(bobId).getSenderUserId());
        assertEquals("hello all", ((TextMessage) last(bobId).getContent()).getContent());
        // The server's chat log gets one entry per text, in sending order: groupId holds the id of
        // Alice's stored message, and type is 1 for the private chat and 0 for the group.
        List<JsonObject> log = MainServer.db().chatLog;
        assertEquals(2, log.size());
        List<Message> sent = box(aliceId);
        assertEquals(Arrays.asList(String.valueOf(sent.get(1).getMessageId()), "hello Bob", "1", aliceId),
                Arrays.asList(log.get(0).get("groupId").getAsString(), log.get(0).get("message").getAsString(),
                        log.get(0).get("type").getAsString(), log.get(0).get("userId").getAsString()));
        assertEquals(Arrays.asList(String.valueOf(sent.get(2).getMessageId()), "hello all", "0"),
                Arrays.asList(log.get(1).get("groupId").getAsString(), log.get(1).get("message").getAsString(),
                        log.get(1).get("type").getAsString()));
    }

    @Test
    public void c3_sendPhotoVideoVoiceLocation() throws Exception {
        HomeActivity home = aliceAndBob();
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        // A tiny cache file is handed back both as the picked photo and as the recorded video;
        // only its URI matters.
        File picture = new File(chat.getCacheDir(), "p.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        plugin(chat, "图片");
        assertEquals("image/*", answer(chat, new Intent().setData(Uri.fromFile(picture))).getType());
        plugin(chat, "拍摄");
        assertEquals("android.media.action.VIDEO_CAPTURE", answer(chat, new Intent().setData(Uri.fromFile(picture))).getAction());

        // With audio permission granted, a press and release on the hold-to-talk view records and
        // sends a voice message, whose bubble later reads 0".
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        input(chat).findViewById(R.id.rc_voice_toggle).performClick();
        View talk = input(chat).findViewById(R.id.rc_audio_input_toggle);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();

        // Toggling back restores the text input before the location plugin is used.
        input(chat).findViewById(R.id.rc_voice_toggle).performClick();
        shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        drain();
        plugin(chat, "位置");
        LocationActivity where = next(LocationActivity.class);
        // Without a location the place reads as unavailable, and pressing send leaves the screen
        // open with RESULT_CANCELED.
        assertEquals("无法获取当前位置", text(where, R.id.rc_location_place));
        where.findViewById(R.id.rc_location_send).performClick();
        assertFalse(where.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(where).getResultCode());
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(39.9);
        device.setLongitude(116.4);
        // A simulated GPS location makes the place read as "latitude, longitude".
        shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(device);
        plugin(chat, "位置");
        where = next(LocationActivity.class);
        assertEquals("39.9, 116.4", text(where, R.id.rc_location_place));
        where.findViewById(R.id.rc_location_send).performClick();
        // receiveResult looks up the started intent equal to this one, which is why next builds
        // activities from a copy.
        shadowOf(chat).receiveResult(new Intent("io.rong.imkit.intent.action.location"), shadowOf(where).getResultCode(), shadowOf(where).getResultIntent());
        idle();

        // Bob receives exactly four messages in sending order: picture, video, voice, location.
        assertEquals(Arrays.asList("RC:ImgMsg", "RC:SightMsg", "RC:VcMsg", "RC:LBSMsg"), names(bobId));
        assertEquals(Uri.fromFile(picture), ((ImageMessage) box(bobId).get(0).getContent()).getRemoteUri());
        // The location message encodes to JSON with latitude, longitude and the place text as poi.
        JSONObject sent = new JSONObject(new String(last(bobId).getContent().encode(), "UTF-8"));
        assertEquals(Arrays.asList(39.9, 116.4, "39.9, 116.4"), Arrays.asList(sent.getDouble("latitude"), sent.getDouble("longitude"), sent.getString("poi")));
        assertTrue(shown(chat), shown(chat).endsWith("0\"\n39.9, 116.4\n"));
        // The chat list holds exactly those four rows.
        assertEquals(4, ((android.widget.ListView) chat.findViewById(R.id.rc_list)).getCount());
    }

    @Test
    public void c4_addToFavourites() throws Exception {
        HomeActivity home = aliceAndBob();
        // Voice and video point at local files, while the picture is served by the server, which
        // matters for where each favourite's URL ends up below.
        File voice = new File(home.getCacheDir(), "bob.amr");
        Files.write(voice.toPath(), new byte[]{5, 6, 7});
        File video = new File(home.getCacheDir(), "bob.mp4");
        Files.write(video.toPath(), new byte[]{5, 6, 7, 8});
        File thumb = new File(home.getCacheDir(), "bob.jpg");
        Files.write(thumb.toPath(), new byte[]{4});
        String picture = served("bob.jpg", new byte[]{9});
        fromBob(TextMessage.obtain("note this"));
        fromBob(TextMessage.obtain("https://example.org/x"));
        fromBob(new ImageMessage(("{\"imageUri\":\"" + picture + "\",\"thumUri\":\"" + picture + "\"}").getBytes("UTF-8")));
        fromBob(VoiceMessage.obtain(Uri.fromFile(voice), 3));
        fromBob(new SightMessage(("{\"sightUrl\":\"" + Uri.fromFile(video) + "\",\"thumbUri\":\"" + Uri.fromFile(thumb) + "\",\"duration\":4}").getBytes("UTF-8")));
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        // Each long press picks the second menu entry; every save shows the success toast and adds
        // exactly one record.
        for (int i = 0; i < 5; i++) {
            longPress(chat, i, 1);
            assertEquals("收藏成功", toast());
            assertEquals(i + 1, MainServer.db().collects.size());
        }
        // Types, newest first, follow the messages in reverse: video 1, voice 4, picture 0, link
        // 2, text 3.
        List<Db.Collect> favs = MainServer.db().collects;   // newest first
        assertEquals(Arrays.asList(1, 4, 0, 2, 3), Arrays.asList(favs.get(0).collectType, favs.get(1).collectType,
                favs.get(2).collectType, favs.get(3).collectType, favs.get(4).collectType));
        // The video's duration of 4 seconds is stored as minutes and seconds.
        assertEquals("0分4秒", favs.get(0).times);
        // Voice and video were uploaded: the part of collectUrl after /files/ keys their bytes in
        // the server's file store, while the picture keeps its original address.
        assertArrayEquals(new byte[]{5, 6, 7, 8}, MainServer.db().files.get(favs.get(0).collectUrl.replaceAll(".*/files/", "")));
        assertArrayEquals(new byte[]{5, 6, 7}, MainServer.db().files.get(favs.get(1).collectUrl.replaceAll(".*/files/", "")));
        assertEquals(picture, favs.get(2).collectUrl);
        assertEquals("https://example.org/x", favs.get(3).contents);
        assertEquals("note this", favs.get(4).contents);
    }

    @Test
    public void c5_deleteAndMultiSelect() {
        HomeActivity home = aliceAndBob();
        for (String s : new String[]{"one", "two", "three", "four"}) fromBob(TextMessage.obtain(s));
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        // The first menu entry deletes, so "one" is gone.
        longPress(chat, 0, 0);
        assertEquals("two\nthree\nfour\n", shown(chat).replaceAll("\\d\\d:\\d\\d ", ""));

        // The third entry starts multi-select with the pressed row, "three", already ticked, and
        // hides the input bar.
        longPress(chat, 1, 2);
        CheckBox three = row(chat, 1).findViewById(R.id.rc_checkbox);
        assertEquals(View.VISIBLE, three.getVisibility());
        assertTrue(three.isChecked());
        assertEquals(View.GONE, input(chat).getVisibility());
        // Tapping "four" ticks it too; deleting then removes both, brings the input bar back and
        // leaves Alice one stored message.
        row(chat, 2).findViewById(R.id.rc_content).performClick();
        chat.findViewById(R.id.rc_more_delete).performClick();
        idle();
        assertEquals("two\n", shown(chat).replaceAll("\\d\\d:\\d\\d ", ""));
        assertEquals(1, box(aliceId).size());
        assertEquals(View.VISIBLE, input(chat).getVisibility());
    }

    @Test
    public void c6_sendFavourite() throws Exception {
        HomeActivity home = aliceAndBob();
        String picture = served("pic.jpg", new byte[]{1, 2, 3});
        // Alice has two favourites on the server: a picture (type 0) and a text (type 3).
        call(alice, "POST", "usercollect/addcollect", "{\"collect_type\":\"0\",\"collect_url\":\"" + picture + "\",\"thumbnails\":\"" + picture + "\"}");
        call(alice, "POST", "usercollect/addcollect", "{\"collect_type\":\"3\",\"collect_url\":\"see you at 8\",\"contents\":\"see you at 8\"}");
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        // Item 1 is picked first, then item 0; the check of Bob's store below shows the picture
        // went out first, so the list puts the newest favourite on top.
        for (int item = 1; item >= 0; item--) {
            plugin(chat, "收藏");
            // The plugin starts the favourites screen for a result; it is built from that intent,
            // and a row tap returns the choice to the chat.
            Intent pick = shadowOf(chat).peekNextStartedActivityForResult().intent;
            CollectionsActivity favourites = build(CollectionsActivity.class, pick);
            ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getChildAt(item).findViewById(R.id.cl_collection_content).performClick();
            answer(chat, shadowOf(favourites).getResultIntent());

            // The chat then starts a confirm screen naming Bob, where a note can be added.
            CollectionDetailActivity confirm = build(CollectionDetailActivity.class, shadowOf(chat).peekNextStartedActivityForResult().intent);
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("Bob"));
            ((EditText) confirm.findViewById(R.id.message)).setText("from my favourites");
            confirm.findViewById(R.id.send).performClick();
            idle();
            assertTrue(confirm.isFinishing());
            // The confirm screen may finish without a result intent; only one that is present is
            // passed back.
            if (shadowOf(confirm).getResultIntent() != null) answer(chat, shadowOf(confirm).getResultIntent());
        }
        List<String> got = new ArrayList<>();
        for (Message m : box(bobId)) got.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName());
        // Bob gets each favourite followed by the note: picture, note, text, note.
        assertEquals(Arrays.asList("RC:ImgMsg", "from my favourites", "see you at 8", "from my favourites"), got);
        ImageMessage sentPicture = (ImageMessage) box(aliceId).get(0).getContent();
        // The picture sent has a local path holding the served bytes 1, 2, 3.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(sentPicture.getLocalPath().getPath()).toPath()));
        // Only the favourite text is logged on the server; the picture and the notes are not.
        assertEquals(1, MainServer.db().chatLog.size());
        assertEquals("see you at 8", MainServer.db().chatLog.get(0).get("message").getAsString());
    }

    @Test
    public void c7_sendContactCard() {
        HomeActivity home = aliceAndBob();
        String carol = signUp("13800000003", "Carol");
        befriend(alice, carol);
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        plugin(chat, "名片");
        // The card picker lists Alice's friends, Bob and Carol; choosing index 1 sends Carol's
        // card to Bob.
        assertEquals(Arrays.asList("Bob", "Carol"), Arrays.asList(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getItems())
                .stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        choose(1);
        ContactMessage card = (ContactMessage) last(bobId).getContent();
        assertEquals(Arrays.asList(userId(carol), "Carol"), Arrays.asList(card.getId(), card.getName()));
        assertTrue(shown(chat).contains("Carol"));

        chat.findViewById(R.id.img_more).performClick();   // Bob's card to Carol, from the chat's settings
        next(ConversationSettingActivity.class).findViewById(R.id.tv_send_card).performClick();
        FriendSelectActivity friends = next(FriendSelectActivity.class);
        // Item 1 of the friend list is Carol; the dialog then previews Bob's card and takes a
        // note.
        item(friends.findViewById(R.id.rcv_friend), 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("[个人名片]Bob"));
        ((EditText) confirm.findViewById(R.id.et_send_msg)).setText("meet Bob");
        confirm.findViewById(R.id.tv_send_card).performClick();
        idle();
        // Sending opens the chat with Carol, which shows the card and then the note; her store
        // receives them in that order.
        ConversationActivity carolChat = next(ConversationActivity.class);
        assertEquals("Carol", text(carolChat, R.id.tv_title));
        assertEquals("Bob 个人名片\nmeet Bob\n", shown(carolChat).replaceAll("\\d\\d:\\d\\d ", ""));
        List<Message> toCarol = box(userId(carol));
        assertEquals(bobId, ((ContactMessage) toCarol.get(0).getContent()).getId());
        assertEquals("meet Bob", ((TextMessage) toCarol.get(1).getContent()).getContent());
    }

    @Test
    public void c8_shake() {
        HomeActivity home = aliceAndBob();
        ConversationActivity chat = chat(home, PRIVATE, bobId, "Bob");
        plugin(chat, "振一振");
        // Shaking sends a ShakeMessage with Alice's name in its content and shows her own shake
        // picture on the right.
        assertEquals("Alice点击了振一振", ((ShakeMessage) last(bobId).getContent()).content);
        ImageView sent = row(chat, 0).findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, sent.getVisibility());
        sent.measure(0, 0);                                          // wrap_content: as big as its picture
        assertTrue(sent.getDrawable() != null && sent.getMeasuredWidth() > 0 && sent.getMeasuredHeight() > 0);
        Vibrator vibrator = (Vibrator) chat.getApplication().getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // The phone vibrates in the fixed pattern, and the conversation view runs one animation.
        assertArrayEquals(new long[]{0, 500, 100, 500, 0, 500}, shadowOf(vibrator).getPattern());
        View screen = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        assertEquals(1, shadowOf(screen).getAnimations().size());

        fromBob(ShakeMessage.obtain("Bob点击了振一振"));   // Bob shakes back
        // Bob's shake appears on the left and runs a second animation on the same view.
        ImageView received = row(chat, 1).findViewById(R.id.iv_left);
        assertEquals(View.VISIBLE, received.getVisibility());
        received.measure(0, 0);
        assertTrue(received.getDrawable() != null && received.getMeasuredWidth() > 0 && received.getMeasuredHeight() > 0);
        assertEquals(2, shadowOf(screen).getAnimations().size());
    }
}
