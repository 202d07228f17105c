package clone.download2;

import static org.junit.Assert.*;

import org.junit.Test;

public class BufferPoolTest {
    @Test
    public void recycleKeepsOnlyPoolSizedBuffers() {
        int small = BufferPool.smallBufferPool.size();
        BufferPool.recycle(new byte[100]);
        assertEquals(small, BufferPool.smallBufferPool.size());
        BufferPool.recycle(new byte[131072]);
        assertEquals(small + 1, BufferPool.smallBufferPool.size());
        int medium = BufferPool.mediumBufferPool.size();
        BufferPool.recycle(new byte[524288]);
        assertEquals(medium + 1, BufferPool.mediumBufferPool.size());
    }
}
