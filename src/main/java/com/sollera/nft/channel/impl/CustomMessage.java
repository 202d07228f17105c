package com.sollera.nft.channel.impl;

import com.sollera.nft.channel.message.Message;

import org.json.JSONException;
import org.json.JSONObject;

/** An application message of the channel: free text (usually JSON) under the type "custom_msg". */
public class CustomMessage extends Message {
    public String content;

    public CustomMessage() {
        this("custom_msg");
    }

    protected CustomMessage(String type) {
        super(type);
    }

    public CustomMessage(String type, String content) {
        super(type);
        this.content = content;
    }

    @Override
    protected void writeJson(JSONObject json) throws JSONException {
        json.put("content", content);
    }

    @Override
    protected void readJson(JSONObject json) {
        content = json.optString("content", null);
    }
}
