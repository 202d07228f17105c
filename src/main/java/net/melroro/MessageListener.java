/*
 * Callback interface that receives each Message through onMessage.
 */
package net.melroro;

import com.sollera.nft.channel.message.Message;

public interface MessageListener {
    void onMessage(Message message);
}
