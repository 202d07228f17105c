package com.sollera.nft.channel.message;

/** A message of the channel: its type name, and the user ids it comes from and goes to (an empty "to" is a broadcast). */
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
}
