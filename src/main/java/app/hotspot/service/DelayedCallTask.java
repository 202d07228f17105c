package app.hotspot.service;

import app.connect.TaggedWrapper;
import app.wifi2.ModeRole;

public final class DelayedCallTask implements Runnable {

    public final int kind;

    public final Object owner;

    public final Object argument;

    public final boolean flag;

    public DelayedCallTask(ReceiverHolder receiverHolder, boolean z6, String str) {
        this.kind = 0;
        this.owner = receiverHolder;
        this.flag = z6;
        this.argument = str;
    }

    /**
     * Kind 0 passes the reason and active flag to onMessage. Kind 1 routes by ModeRole ordinal: 1
     * goes to onConnectChanged, 2 to onPaused, and others are dropped. Reordering ModeRole's
     * constants changes this routing.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ReceiverHolder receiverHolder = (ReceiverHolder)this.owner;
                receiverHolder.service.onMessage((String)this.argument, this.flag);
                return;
            default:
                NftService service = (NftService)((TaggedWrapper)this.owner).value;
                ModeRole modeRole = (ModeRole)this.argument;
                boolean z6 = this.flag;
                int iOrdinal = modeRole.ordinal();
                if (iOrdinal != 1) {
                    if (iOrdinal == 2) {
                        service.onPaused(z6);
                        return;
                    }
                    return;
                } else {
                    service.onConnectChanged(z6);
                    return;
                }
        }
    }

    public DelayedCallTask(TaggedWrapper taggedWrapper, ModeRole modeRole, boolean bl) {
        this.kind = 1;
        this.owner = taggedWrapper;
        this.argument = modeRole;
        this.flag = bl;
    }
}
