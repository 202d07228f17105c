package com.sollera.nft.channel.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A message of the channel: its type name, and the user ids it comes from and goes to (an empty "to" is a broadcast).
 * It travels as one JSON object: "type", "from", "to" and the fields each kind adds in writeJson.
 */
public abstract class Message {
    private final String type;
    private String from;
    private String to;

    protected Message(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final String getFrom() {
        return from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final String getTo() {
        return to;
    }

    public final void setTo(String to) {
        this.to = to;
    }

    /** Adds the fields of this kind of message. */
    protected void writeJson(JSONObject json) throws JSONException {
    }

    /** Reads the fields of this kind of message. */
    protected void readJson(JSONObject json) throws JSONException {
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        if (from != null) {
            json.put("from", from);
        }
        if (to != null) {
            json.put("to", to);
        }
        writeJson(json);
        return json;
    }

    /**
     * Builds the message a JSON text stands for, through the type name's class in types. An unknown type, a class
     * that cannot be made or a bad text give null.
     */
    public static Message parse(String text, Map<String, Class> types) {
        try {
            JSONObject json = new JSONObject(text);
            Class cls = types.get(json.optString("type"));
            if (cls == null) {
                return null;
            }
            Message message = (Message) cls.getDeclaredConstructor().newInstance();
            if (!message.type.equals(json.optString("type"))) {
                return null;
            }
            message.from = json.optString("from", null);
            message.to = json.optString("to", null);
            message.readJson(json);
            return message;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[type=" + type + ", from=" + from + ", to=" + to + "]";
    }
}
