package app.transfer;

import static org.junit.Assert.*;

import org.junit.Test;

public class TransferViewModelTest {
    @Test
    public void startsBeforeAnyRoleCheck() {
        TransferViewModel model = new TransferViewModel();
        assertSame(BaseMessageHandler.INSTANCE, model.state.getValue());
        assertSame(model.state, model.currentState);
        assertEquals(Boolean.FALSE, model.isBusy.getValue());
        assertFalse(model.state.getValue() instanceof WifiRoleAvailable);
        assertFalse(model.state.getValue() instanceof HotspotRoleAvailable);
    }
}
