// Stand-in for androidx.appcompat.app.AlertController (its buttons, their messages and handler are package-private
// there): holds the same parts; handler's message 1 dismisses dialogInterface.
package dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AlertPanel {
    public View positiveButton;
    public View negativeButton;
    public View neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialogInterface;
}
