package app.task;

import static org.junit.Assert.*;

import java.util.concurrent.Future;

import org.junit.Test;

public class BackgroundExecutorTest {
    @Test
    public void backgroundPoolRunsTaskOnNamedIoThread() throws Exception {
        Future<String> name = BackgroundExecutor.backgroundPool.submit(() -> Thread.currentThread().getName());
        assertTrue(name.get().matches("IO-\\d+-Thread-\\d+"));
    }
}
