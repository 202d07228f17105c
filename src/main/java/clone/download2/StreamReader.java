/*
 * Copies an input stream into a buffered output while counting bytes, reporting progress to an
 * observer at most every 300 ms and once more at the end. It uses a pooled 128 KiB buffer and
 * fails when the thread is interrupted or the stream ends before the expected length.
 */
package clone.download2;

import builder.StreamReaderBuilder;
import content.ItemType;
import urlbuilder.CodedException;
import importer.ContactImporter;

import com.bumptech.glide.j_2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamReader {

    public final String url;

    public final String referer;

    public final ItemType source;

    public final String destination;

    public final long size;

    public String fileName;

    public long bytesRead = 0L;

    public long expectedLength = 0L;

    public boolean cancelled = false;

    public StreamReader(StreamReaderBuilder builder) {
        this.url = (String) builder.url;
        this.referer = (String) builder.referer;
        this.source = (ItemType) builder.source;
        this.destination = (String) builder.destination;
        this.size = builder.size;
    }

    public final void copyStream(InputStream in, j_2 output, ContactImporter observer)
        throws CodedException, IOException {

        // A buffer is reused from the pool when one is available; otherwise a new one is
        // allocated.
        byte[] buf = (byte[]) BufferPool.smallBufferPool.poll();
        if (buf == null) {
            buf = new byte[128 * 1024];
        }

        try {
            long lastUpdateTime = System.currentTimeMillis();

            int n;
            while ((n = in.read(buf)) != -1) {

                // An interrupt is checked only after each read returns, and it raises cancel code
                // 8.
                if (Thread.currentThread().isInterrupted()) {
                    throw new CodedException(8, "Task canceled during download");
                }

                ((BufferedOutputStream) output.b).write(buf, 0, n);
                this.bytesRead += n;

                // progress is reported at most every 300 ms
                long now = System.currentTimeMillis();
                if (now - lastUpdateTime > 300L) {
                    observer.reportProgress(this.bytesRead);
                    lastUpdateTime = now;
                }
            }
            ((BufferedOutputStream) output.b).flush();
            observer.reportProgress(this.bytesRead);
            // With expectedLength 1000 and only 900 bytes read, code 2 is thrown; an
            // expectedLength of 0 skips the check.
            if (expectedLength > 0 && bytesRead < expectedLength) {
                throw new CodedException(2, "Stream ended unexpectedly");
            }
        } finally {
            // The buffer is returned to the pool even when the copy fails.
            BufferPool.recycle(buf);
        }
    }
}
