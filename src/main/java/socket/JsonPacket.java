package socket;

import java.nio.charset.StandardCharsets;

/** A frame that carries one message as UTF-8 JSON text. */
public final class JsonPacket extends Packet {
    public final String text;

    public JsonPacket(String text) {
        super(text.getBytes(StandardCharsets.UTF_8));
        this.text = text;
    }
}
