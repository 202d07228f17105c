/*
 * Wraps one Socket in a final field that is set once at construction.
 */
package app.net;

import java.net.Socket;

public final class SocketHolder {
   public final Socket socket;

   public SocketHolder(Socket socket) {
      this.socket = socket;
   }
}
