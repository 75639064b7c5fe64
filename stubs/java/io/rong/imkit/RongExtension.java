// Stands in for RongCloud IMKit's RongExtension: the chat input under the message list. An input box with a
// send button, a voice toggle (hold the button to record and send a voice message), an emoticon board and a
// plugin board with the plugins of the registered extension modules. Clicks go to its ConversationFragment's
// hooks first; a plugin's activity result comes back to the plugin through the fragment.
package io.rong.imkit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout implements View.OnClickListener {
    private final EditText input;
    private final View audioInput;
    private final GridView emoticonBoard;
    private final GridView pluginBoard;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private ConversationFragment fragment;
    private MediaRecorder recorder;
    private File recording;
    private long recordingSince;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.rc_ext_extension_bar, this, true);
        input = findViewById(R.id.rc_edit_text);
        audioInput = findViewById(R.id.rc_audio_input_toggle);
        emoticonBoard = findViewById(R.id.rc_emoticon_board);
        pluginBoard = findViewById(R.id.rc_plugin_board);
        for (int id : new int[]{R.id.rc_voice_toggle, R.id.rc_emoticon_toggle, R.id.rc_plugin_toggle, R.id.rc_send_toggle}) {
            findViewById(id).setOnClickListener(this);
        }
        List<String> emoji = new ArrayList<>();
        for (int c = 0x1F600; c < 0x1F620; c++) emoji.add(new String(Character.toChars(c)));
        emoticonBoard.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        emoticonBoard.setOnItemClickListener((parent, view, position, id) ->
                input.getText().insert(input.getSelectionStart(), emoji.get(position)));
        pluginBoard.setOnItemClickListener((parent, view, position, id) -> {
            IPluginModule plugin = plugins.get(position);
            fragment.onPluginClicked(plugin, position);
            plugin.onClick(fragment, this);
        });
        audioInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) startRecording();
            if (event.getAction() == MotionEvent.ACTION_UP) sendRecording();
            return true;
        });
    }

    /** The conversation this input writes to; its board gets the registered modules' plugins for its type. */
    public void setFragment(ConversationFragment fragment) {
        this.fragment = fragment;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            plugins.addAll(module.getPluginModules(fragment.getConversationType()));
        }
        pluginBoard.setAdapter(new ArrayAdapter<IPluginModule>(getContext(), 0, plugins) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                IPluginModule plugin = getItem(position);
                TextView item = new TextView(getContext());
                Drawable icon = plugin.obtainDrawable(getContext());
                item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                item.setText(plugin.obtainTitle(getContext()));
                item.setGravity(Gravity.CENTER);
                return item;
            }
        });
    }

    public Conversation.ConversationType getConversationType() {
        return fragment.getConversationType();
    }

    public String getTargetId() {
        return fragment.getTargetId();
    }

    public EditText getInputEditText() {
        return input;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rc_send_toggle) {
            fragment.onSendToggleClick(v, input.getText().toString());
            input.setText("");
        } else if (id == R.id.rc_plugin_toggle) {
            fragment.onPluginToggleClick(v, this);
            toggle(pluginBoard);
        } else if (id == R.id.rc_emoticon_toggle) {
            fragment.onEmoticonToggleClick(v, this);
            toggle(emoticonBoard);
        } else if (id == R.id.rc_voice_toggle) {
            boolean voice = audioInput.getVisibility() != VISIBLE;
            collapseExtension();
            audioInput.setVisibility(voice ? VISIBLE : GONE);
            input.setVisibility(voice ? GONE : VISIBLE);
        }
    }

    private void toggle(View board) {
        boolean open = board.getVisibility() != VISIBLE;
        collapseExtension();
        if (open) board.setVisibility(VISIBLE);
    }

    public boolean isExtensionExpanded() {
        return pluginBoard.getVisibility() == VISIBLE || emoticonBoard.getVisibility() == VISIBLE;
    }

    /** Closes the boards and the soft keyboard. */
    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
        emoticonBoard.setVisibility(GONE);
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void showSoftInput() {
        pluginBoard.setVisibility(GONE);
        emoticonBoard.setVisibility(GONE);
        input.requestFocus();
        keyboard().showSoftInput(input, 0);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Starts the activity from the fragment; its result goes to plugin.onActivityResult with this requestCode (0-255). */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // The library throws IllegalArgumentException for a requestCode of 256 or more; here the
        // high bits are dropped, so 257 comes back to the plugin as 1.
        fragment.startActivityForResult(intent, ((plugins.indexOf(plugin) + 1) << 8) + (requestCode & 0xff));
    }

    /** The fragment's activity result for a plugin's request; results of other requests are not a plugin's. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int position = (requestCode >> 8) - 1;
        if (position >= 0 && position < plugins.size()) plugins.get(position).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    private void startRecording() {
        if (!PermissionCheckUtil.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO})) return;
        recording = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recording.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        recorder.start();
        recordingSince = System.currentTimeMillis();
    }

    private void sendRecording() {
        if (recorder == null) return;
        recorder.stop();
        recorder.release();
        recorder = null;
        // No length limit here: a press under a second sends a 0-second clip, and a long press
        // keeps recording; the kit's recorder drops clips that are too short and stops at its
        // maximum length.
        int seconds = (int) ((System.currentTimeMillis() - recordingSince) / 1000);
        RongIM.getInstance().sendMessage(Message.obtain(getTargetId(), getConversationType(),
                VoiceMessage.obtain(Uri.fromFile(recording), seconds)), null, null, null);
    }
}
