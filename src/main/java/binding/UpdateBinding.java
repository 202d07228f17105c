package binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * dialog_app_update's binding as DownloadStateCollector sees it: the download button, the skip
 * button, the progress bar and its percent label. DialogAppUpdateBinding is the binding itself and
 * fills these from its views.
 */
public abstract class UpdateBinding {
    public final MaterialButton downloadButton;
    public final MaterialButton skipButton;
    public final ProgressBar progressBar;
    public final TextView percentText;

    protected UpdateBinding(MaterialButton downloadButton, MaterialButton skipButton, ProgressBar progressBar,
            TextView percentText) {
        this.downloadButton = downloadButton;
        this.skipButton = skipButton;
        this.progressBar = progressBar;
        this.percentText = percentText;
    }
}
