package message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the progress screen between the two phones: a short type ("mr" ready, "mds" data sent, "mdc" data
 * count, "msp", "mcc", ...) and an optional JSON payload. It travels as the text of toString:
 * {"type": ..., "data": {...}}.
 */
public final class ProgressMessage {
    public final String type;
    public final JSONObject data;

    public ProgressMessage(String type) {
        this(type, null);
    }

    public ProgressMessage(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    /** Reads a received message; a missing type stays null. */
    public ProgressMessage(JSONObject json) {
        this.type = json.optString("type", null);
        this.data = json.optJSONObject("data");
    }

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            if (data != null) {
                json.put("data", data);
            }
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
