/*
 * Routes incoming channel messages by type string for ChannelManager. custom_msg goes to every
 * listener in the owner's cache map, user_command goes to every listener in its messages vector,
 * and other types are dropped.
 */
package app.transfer.link;

import com.sollera.nft.channel.impl.CustomMessage;
import com.sollera.nft.channel.message.Message;
import com.sollera.nft.channel.message.UserMessages;

public final class ChannelMessageDispatcher implements net.melroro.MessageListener
{
    public final ChannelManager owner;

    public ChannelMessageDispatcher(ChannelManager pOwner)
    {
        owner = pOwner;
    }

    @Override
    public final void onMessage(Message pMessage)
    {
        if (pMessage.getType().equals("custom_msg"))
        {
            CustomMessage msg = (CustomMessage) pMessage;
            synchronized (owner.cache)
            {
                for (net.melroro.MessageListener hd : owner.cache.values())
                {
                    // Each listener is called in its own try block, so one that throws does not
                    // stop the rest. The cache map's monitor is held for the whole loop.
                    try
                    {
                        hd.onMessage(msg);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
            return;
        }
        if (pMessage.getType().equals("user_command"))
        {
            UserMessages.UserCommandMessage msg = (UserMessages.UserCommandMessage) pMessage;
            msg.getFrom();
                for (net.melroro.MessageListener hd : owner.messages)
                {
                    try
                    {
                        hd.onMessage(msg);
                    }
                    catch (Exception ignored)
                    {
                    }
                }
        }
    }
}
