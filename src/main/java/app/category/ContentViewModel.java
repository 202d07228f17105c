/*
 * Keeps the eight content categories and their selection counts. The category list lives in
 * categoryState, and every change rebuilds it with compare-and-set. A changed category is replaced
 * with a copy made with the current time. A coroutine started in the constructor shares a mapped
 * form of the list as categoryFlow. startLoading launches scans and keeps them in jobs, one per
 * category, and d() cancels them. getCheckState and getRequiredPermissions answer questions about
 * a single category.
 */
package app.category;

import android.app.Application;
import android.os.Build;

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.collections.IterableUtils;
import app.contacts.ContactImporter;
import app.context.ExecutionContext;
import coroutines.CoroutineDispatchers;
import app.coroutines.CoroutineJob;
import coroutines.CoroutineLaunchers;
import app.coroutines.CoroutineStartMode;
import app.emoji.EmojiConfig;
import app.file.FileInfo;
import app.flow.AtomicStateRef;
import kotlinx.coroutines.flow.Flow;
import app.flow.FlowSharing;
import app.flow.ReadOnlyStateRef;
import app.flow.SharingStart;
import app.flow.SharingStarts;
import app.lifecycle2.AppHolder;
import app.loader.LoaderFactory;
import app.scanner.ScannerSession;
import app.scheduling.CoroutineContextHolder;
import app.scheduling.CoroutineContexts;
import l1.a_2;
import app.selection.SelectionNode;
import app.util.AppHelpers;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ContentViewModel extends androidx.lifecycle.a_2 {
    /**
     * The current list of ContentCategory values. Within this class it is written only through
     * compareAndSet in selectCategory and resetCategory, so concurrent updates retry rather than
     * overwrite each other.
     */
    public final AtomicStateRef categoryState;
    public final ReadOnlyStateRef categoryFlow;
    /**
     * Maps each CategoryType to its most recent scan job, which startLoading consults to avoid
     * starting a second scan.
     */
    public final LinkedHashMap jobs;
    public final ContactImporter fileSource;
    public final EmojiConfig repository;
    public final LoaderFactory thumbnailLoader;
    public final LoaderFactory fileLoader;
    public final LoaderFactory mediaLoader;
    public final LoaderFactory audioLoader;

    public ContentViewModel(Application application) {
        super(application);
        this.repository = new EmojiConfig(application);
        this.fileSource = new ContactImporter(application);
        // The four LoaderFactory instances differ only by the number passed in, and the static
        // getters below expose them.
        this.thumbnailLoader = new LoaderFactory(27);
        this.fileLoader = new LoaderFactory(28);
        this.mediaLoader = new LoaderFactory(26);
        this.audioLoader = new LoaderFactory(25);
        ContentCategory contacts = new ContentCategory(CategoryType.CONTACTS, AppHolder.app.getString(R.string.content_contacts));
        ContentCategory apps = new ContentCategory(CategoryType.APPS, AppHolder.app.getString(R.string.content_apps));
        ContentCategory images = new ContentCategory(CategoryType.IMAGES, AppHolder.app.getString(R.string.content_photos));
        ContentCategory videos = new ContentCategory(CategoryType.VIDEOS, AppHolder.app.getString(R.string.content_videos));
        ContentCategory audio = new ContentCategory(CategoryType.AUDIO, AppHolder.app.getString(R.string.content_music));
        ContentCategory sms = new ContentCategory(CategoryType.SMS, AppHolder.app.getString(R.string.content_sms));
        ContentCategory callLog = new ContentCategory(CategoryType.CALL_LOG, AppHolder.app.getString(R.string.content_call_log));
        CategoryType calendarType = CategoryType.CALENDAR;
        String calendarTitle = AppHolder.app.getString(R.string.content_calendar);
        // This order becomes the order of categoryState. Every rebuild keeps it, because each
        // rebuild maps the elements one to one.
        List categories = CollectionUtils.listOf(new ContentCategory[]{contacts, apps, images, videos, audio, sms, callLog,
                new ContentCategory(calendarType, calendarTitle)});
        this.categoryState = new AtomicStateRef(categories);
        StateStore listFlow = new StateStore(this.categoryState);
        a_2 scope = androidx.lifecycle.v0_2.g(this);
        ScannerSession sharing = FlowSharing.configureSharing(listFlow, 1);
        EmptyList initial = EmptyList.INSTANCE;
        AtomicStateRef sharedState = new AtomicStateRef(initial);
        ExecutionContext context = (ExecutionContext) sharing.context;
        Flow upstream = (Flow) sharing.upstream;
        SharingStart eager = SharingStarts.EAGER;
        SharingStart started = SharingStarts.LAZY;
        // Shares the mapped category list as a read-only state, starting with an empty list
        CoroutineLaunchers.launch(scope, context,
                started.equals(eager) ? CoroutineStartMode.DEFAULT : CoroutineStartMode.UNDISPATCHED,
                new androidx.lifecycle.k0(started, upstream, sharedState, initial, null));
        // categoryFlow wraps sharedState, which the launched coroutine fills, not categoryState.
        // Readers therefore observe the shared mapped list rather than the source list.
        this.categoryFlow = new ReadOnlyStateRef(sharedState);
        this.jobs = new LinkedHashMap();
    }

    public final void selectCategory(CategoryType categoryType, boolean z) {
        // A null type returns at once without touching any category.
        if (categoryType == null) return;
        while (true) {
            AtomicStateRef categoryState = this.categoryState;
            Object o = categoryState.getValue();
            Iterable iterable = (Iterable) o;
            // Builds a new list instead of editing the snapshot, so the old list stays intact for
            // anyone still holding it.
            ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ContentCategory value = (ContentCategory) iterator.next();
                ContentCategory copyOf = value;
                // Categories of other types are carried over as the same objects, and so are
                // matching ones not yet in a SuccessState.
                if (value.type == categoryType) {
                    AppHelpers appHelpers = copyOf.state;
                    if (appHelpers instanceof SuccessState) {
                        FileInfo fileInfo = ((SuccessState) appHelpers).container;
                        // Selecting all is skipped for categories without any items
                        if (!z || fileInfo.totalCount != 0) {
                            // The FileInfo selection is changed in place before the
                            // compare-and-set, so a failed attempt repeats it on the next pass.
                            // The copy made with the current time makes the category entry a new
                            // object even though its container is the same one.
                            fileInfo.selection(z);
                            copyOf = ContentCategory.copy(copyOf, null, System.currentTimeMillis(), 7);
                        }
                    }
                }
                arrayList.add(copyOf);
            }
            // A failed compare-and-set means another update replaced the list after it was read,
            // so the loop starts again from the fresh value.
            if (this.categoryState.compareAndSet(o, arrayList)) return;
        }
    }

    // Returns 0 when nothing is selected, 1 when some items are selected and 2 when all are selected
    public final int getCheckState(CategoryType categoryType) {
        // Finds the first category of the given type. If there is none, or its state is not a
        // SuccessState, the result is 0.
        Iterator iterator = ((Iterable) this.categoryState.getValue()).iterator();
        SuccessState fileEntryItem;
        Object next;
        do {
            boolean hasNext = iterator.hasNext();
            fileEntryItem = null;
            if (!hasNext) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (((ContentCategory) next).type != categoryType);
        ContentCategory category = (ContentCategory) next;
        AppHelpers appHelpers;
        if (category != null) {
            appHelpers = category.state;
        } else {
            appHelpers = null;
        }
        if (appHelpers instanceof SuccessState) {
            fileEntryItem = (SuccessState) appHelpers;
        }
        if (fileEntryItem != null) {
            FileInfo fileInfo = fileEntryItem.container;
            int selectedCount = fileInfo.selectedCount;
            int totalSize = fileInfo.totalCount;
            // For example, 3 of 10 selected gives 1, 10 of 10 gives 2 and 12 of 10 also gives 2.
            // Any selection against a total of 0 gives 1, and no selection gives 0.
            if (selectedCount > 0) {
                if (selectedCount >= totalSize && totalSize > 0) {
                    return 2;
                }
                return 1;
            }
        }
        return 0;
    }

    public final void onNodeToggled(CategoryType categoryType, SelectionNode selectionNode, SelectionNode selectionNode2) {
        if (categoryType == null) return;
        // The flag flips only after the null check, so a null type leaves the node unchanged.
        // resetCategory then recounts the category and republishes the list.
        selectionNode.selected ^= true;
        resetCategory(categoryType);
    }

    public static final LoaderFactory getThumbnailLoader(ContentViewModel viewModel) {
        return viewModel.thumbnailLoader;
    }

    /**
     * Uses the same compare-and-set rebuild as selectCategory. For the matching category in a
     * SuccessState it calls recount on the container and then copies the entry with the current
     * time.
     */
    public final void resetCategory(CategoryType categoryType) {
        while (true) {
            AtomicStateRef categoryState = this.categoryState;
            Object o = categoryState.getValue();
            Iterable iterable = (Iterable) o;
            ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    ContentCategory value = (ContentCategory) iterator.next();
                    ContentCategory copyOf = value;
                    if (value.type == categoryType) {
                        AppHelpers appHelpers = copyOf.state;
                        if (appHelpers instanceof SuccessState) {
                            ((SuccessState) appHelpers).container.recount();
                            copyOf = ContentCategory.copy(copyOf, null, System.currentTimeMillis(), 7);
                        }
                    }
                    arrayList.add(copyOf);
                } else {
                    if (this.categoryState.compareAndSet(o, arrayList)) return;
                    // break leaves only the inner loop, so the outer loop retries with a fresh
                    // snapshot.
                    break;
                }
            }
        }
    }

    public static final LoaderFactory getFileLoader(ContentViewModel viewModel) {
        return viewModel.fileLoader;
    }

    public static final LoaderFactory getMediaLoader(ContentViewModel viewModel) {
        return viewModel.mediaLoader;
    }

    public static final LoaderFactory getAudioLoader(ContentViewModel viewModel) {
        return viewModel.audioLoader;
    }

    /**
     * Ignores the view model passed in and returns the process-wide AppHolder.app.
     */
    public static final Application getApplication(ContentViewModel viewModel) {
        return AppHolder.app;
    }

    // Starts scanning a category unless a scan for it is still running
    public static final void startLoading(ContentViewModel viewModel, CategoryType categoryType) {
        LinkedHashMap linkedHashMap = viewModel.jobs;
        CoroutineJob existing = (CoroutineJob) linkedHashMap.get(categoryType);
        // A finished or cancelled job for the category gets replaced; only an active one blocks a
        // new scan.
        if (existing != null && existing.isActive()) {
            return;
        }
        a_2 scope = androidx.lifecycle.v0_2.g(viewModel);
        CoroutineContextHolder defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        // The scan runs on CoroutineContexts.io. Its job is stored under the category key so d()
        // can cancel it.
        linkedHashMap.put(categoryType, CoroutineLaunchers.launch$default(scope, CoroutineContexts.io, null,
                new ScanCategoryJob(categoryType, viewModel, null), 2));
    }

    public static String[] getRequiredPermissions(CategoryType type) {
        switch (type) {
            // On API 33 and later, images and videos return the same pair, READ_MEDIA_IMAGES and
            // READ_MEDIA_VIDEO. Older releases fall back to READ_EXTERNAL_STORAGE.
            case IMAGES:
            case VIDEOS:
                if (Build.VERSION.SDK_INT >= 33) {
                    return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                }
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case AUDIO:
                if (Build.VERSION.SDK_INT >= 33) {
                    return new String[]{"android.permission.READ_MEDIA_AUDIO"};
                }
                return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            case CONTACTS:
                return new String[]{"android.permission.READ_CONTACTS"};
            case SMS:
                return new String[]{"android.permission.READ_SMS"};
            case CALL_LOG:
                return new String[]{"android.permission.READ_CALL_LOG"};
            case CALENDAR:
                return new String[]{"android.permission.READ_CALENDAR"};
            // APPS, and any other type not listed, get an empty array, meaning no runtime
            // permission is requested. A null type throws NullPointerException from the enum
            // switch.
            default:
                return new String[0];
        }
    }

    // Cancels all category scans when the view model is cleared
    @Override
    public final void d() {
        // Cancelled jobs are left in jobs; because they are no longer active, startLoading would
        // replace them.
        Iterator iterator = jobs.values().iterator();
        while (iterator.hasNext()) {
            ((CoroutineJob) iterator.next()).cancel(null);
        }
    }

    /**
     * Rechecks every category's permission and loads the ones not loaded yet (ResumeContinuation kind 0).
     * Unlike startLoading, this job is not recorded in jobs, so d() does not cancel it.
     */
    public final void refresh(String value) {
        CoroutineLaunchers.launch$default(androidx.lifecycle.v0_2.g(this), CoroutineDispatchers.defaultDispatcher, null,
                new ResumeContinuation(this, 0), 2);
    }

    public static final EmojiConfig getRepository(ContentViewModel viewModel) {
        return viewModel.repository;
    }
}
