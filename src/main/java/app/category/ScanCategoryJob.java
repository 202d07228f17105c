package app.category;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.contacts.ContactImporter;
import app.download.FileItem;
import app.file.FileInfo;
import app.selection.SelectionNode;
import app.util.AppHelpers;
import com.gallatro.zclone.ui.content.CategoryType;
import content.ItemType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The scan that fills one category of the selection screen (ContentViewModel.startLoading runs it on the io
 * context): apps through the package manager (ContentTask kind 6 over the view model's EmojiConfig), songs, photos
 * and videos through MediaStore (the ContactImporter media source), contacts, SMS, call log and calendar through
 * their providers (the LoaderFactory of the type). The category shows "calculating" while it runs, then the loaded
 * tree; a missing permission (for apps: a package list that shows only this app) leaves it waiting for the
 * permission, any other failure an empty, unreadable tree.
 */
public final class ScanCategoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryType type;
    public final ContentViewModel viewModel;

    public ScanCategoryJob(CategoryType type, ContentViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScanCategoryJob(type, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScanCategoryJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        publish(CalculatingState.INSTANCE);
        AppHelpers state;
        try {
            FileInfo info = scan();
            // Only this app in sight: the system keeps the list of installed apps from it
            state = info == null ? PassThroughInputFilter.INSTANCE : new SuccessState(info);
        } catch (SecurityException e) {
            // The permission was taken back since the screen checked it
            state = PassThroughInputFilter.INSTANCE;
        } catch (CancellationException e) {
            throw e;
        } catch (RuntimeException e) {
            FileInfo empty = new FileInfo(new ArrayList());
            empty.readable = false;
            state = new SuccessState(empty);
        }
        publish(state);
        return Unit.INSTANCE;
    }

    /** The loaded tree of the category; null for apps when the installed apps can't be listed. */
    public final FileInfo scan() {
        ContactImporter media = viewModel.fileSource;
        switch (type) {
            case APPS: {
                // The bodies of ContentTask kinds 6 and 7 never suspend, so they give their value directly
                kotlin.Pair apps = (kotlin.Pair) new ContentTask(ContentViewModel.getRepository(viewModel), null, 6)
                        .invoke(null, this);
                // The second value counts every installed package; a phone that hides the list shows only this app
                if (((Integer) apps.getSecond()) <= 1) {
                    return null;
                }
                ArrayList leaves = new ArrayList();
                for (Object app : (List) apps.getFirst()) {
                    // Apps start unselected: the user picks which ones go over
                    leaves.add(new SelectionNode((FileItem) app));
                }
                ArrayList root = new ArrayList();
                root.add(new SelectionNode(leaves));
                return new FileInfo(root);
            }
            case AUDIO:
                return (FileInfo) new ContentTask(media, null, 7).invoke(null, this);
            case IMAGES:
                return ContactImporter.buildResult(media, ContactImporter.loadItems(media, ItemType.PHOTO));
            case VIDEOS:
                return ContactImporter.buildResult(media, ContactImporter.loadItems(media, ItemType.VIDEO));
            case CONTACTS:
                return ContentViewModel.getThumbnailLoader(viewModel).load();
            case SMS:
                return ContentViewModel.getFileLoader(viewModel).load();
            case CALL_LOG:
                return ContentViewModel.getMediaLoader(viewModel).load();
            default:
                return ContentViewModel.getAudioLoader(viewModel).load();
        }
    }

    /**
     * Replaces the category's state with a time-stamped copy, by compare-and-set over the whole list like the view
     * model's own updates.
     */
    public final void publish(AppHelpers state) {
        while (true) {
            Object snapshot = viewModel.categoryState.getValue();
            ArrayList updated = new ArrayList();
            Iterator iterator = ((Iterable) snapshot).iterator();
            while (iterator.hasNext()) {
                ContentCategory category = (ContentCategory) iterator.next();
                if (category.type == type) {
                    category = ContentCategory.copy(category, state, System.currentTimeMillis(), 0);
                }
                updated.add(category);
            }
            if (viewModel.categoryState.compareAndSet(snapshot, updated)) {
                return;
            }
        }
    }
}
