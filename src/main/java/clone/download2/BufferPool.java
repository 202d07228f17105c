/*
 * Holds static queues of reusable byte arrays in three sizes: 128 KiB (room for 64, with 16 made
 * up front), 512 KiB (room for 16) and 1 MiB (room for 8).
 */
package clone.download2;

import java.util.concurrent.ArrayBlockingQueue;

public abstract class BufferPool {

    public static final ArrayBlockingQueue smallBufferPool = new ArrayBlockingQueue(64);
    public static final ArrayBlockingQueue mediumBufferPool = new ArrayBlockingQueue(16);
    public static final ArrayBlockingQueue largeBufferPool = new ArrayBlockingQueue(8);

    static {
        for (int i = 0; i < 16; i++) {
            BufferPool.smallBufferPool.offer(new byte[131072]);
        }
    }

    /**
     * Puts the array back in the queue for its exact length. Arrays of any other length are
     * dropped, and so are arrays offered to a full queue, where offer returns false.
     */
    public static void recycle(final byte[] bytes) {
        if (bytes.length == 131072) {
            smallBufferPool.offer(bytes);
        } else if (bytes.length == 524288) {
            mediumBufferPool.offer(bytes);
        } else if (bytes.length == 1048576) {
            largeBufferPool.offer(bytes);
        }
    }
}
