package app.startup;

import android.view.View;

/**
 * The view-binding shape of this merged class: a row with a root and three views, looked up by
 * each adapter and named by each as it uses them.
 * item_content_grid: selectView the check box, imageView the thumbnail, textView the duration;
 * item_app_install: btnInstall the install button, ivAppIcon the icon, tvAppName the name;
 * item_permission_manage: description, name and status of the permission.
 */
public final class ItemAppInstallBinding {
    public Object root;
    public Object selectView;
    public Object imageView;
    public Object textView;
    public Object btnInstall;
    public Object ivAppIcon;
    public Object tvAppName;
    public Object description;
    public Object name;
    public Object status;
    /** Merged shape of the transfer link's message hub: the message channel, the user router and a closed flag. */
    public java.util.concurrent.atomic.AtomicBoolean closed;
    public Object channel;
    public Object router;

    public ItemAppInstallBinding() {
    }

    public ItemAppInstallBinding(View root, View first, View second, View third) {
        this.root = root;
        this.selectView = first;
        this.imageView = second;
        this.textView = third;
        this.btnInstall = first;
        this.ivAppIcon = second;
        this.tvAppName = third;
        this.description = first;
        this.name = second;
        this.status = third;
    }

    /** The message hub's job: the service's ChannelJob while the hub waits for a connection, else null. */
    public Object job;
}
