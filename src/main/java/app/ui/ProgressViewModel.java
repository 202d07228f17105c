package app.ui;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import model.DownloadItem;

/**
 * Activity-scoped, so every screen of one transfer reads the same instance: the selection screen leaves the chosen
 * rows in items (the transfer and progress screens send them), and the result screen keeps in item the row that
 * waits for a permission before it is imported.
 */
public final class ProgressViewModel extends ViewModel {
    public List<DownloadItem> items = Collections.emptyList();
    public DownloadItem item;
}
