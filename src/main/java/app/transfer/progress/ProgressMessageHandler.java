/*
 * Parses a text message received by ProgressFragment as JSON and wraps it in a ProgressMessage. It
 * then passes the message, the fragment and the message's data object into an m0_2 block given to
 * w_2.q.
 */
package app.transfer.progress;

import android.text.TextUtils;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.v0_2;

import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import logging.Logger2;
import message.ProgressMessage;

import org.json.JSONObject;

import ta.w_2;

public final class ProgressMessageHandler {
    public final ProgressFragment fragment;

    public ProgressMessageHandler(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    public final void onMessage(String message) {
        ProgressFragment self = this.fragment;
        // Null or empty input is dropped before any logging or parsing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Logger2.info("ProgressFragment", "onMessage: " + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            ProgressMessage progressMessage = new ProgressMessage(jsonObject);
            JSONObject data = progressMessage.data;

            w_2.q(v0_2.e(self), null, null, new m0_2(progressMessage, self, data), 3);
        } catch (Exception e) {
            Logger2.error(e, "ProgressFragment", "Message error");
        }
    }
}
