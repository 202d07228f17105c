package socket;

/** One frame of the channel: the bytes that go out after a 4-byte length. */
public class Packet {
    public final byte[] data;
    public final int length;

    public Packet(byte[] data) {
        this.data = data;
        this.length = data == null ? 0 : data.length;
    }
}
