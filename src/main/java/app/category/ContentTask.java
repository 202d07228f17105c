/*
 * One SuspendLambda class carries eight unrelated coroutine bodies, selected by id, with sort
 * holding the object each body works on. create makes a fresh task with the same id and target for
 * a new continuation. invoke creates that task and runs invokeSuspend once. No body suspends, so
 * each call finishes in that single run. The bodies are: reload apps when permitted, start a scan,
 * render a QR bitmap, run a MainAction, show a toast, start a Job, list user apps, and build a
 * music import result.
 */
package app.category;

import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import app.contacts.ContactImporter;
import app.barcode.BarcodeHelper;
import app.base.BaseFragment;
import app.media2.CloneDataHelper;
import app.emoji.EmojiConfig;
import content.ItemType;
import app.ui.MainAction;
import app.util.AppHelpers;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ContentTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0 to 6 select their own bodies; any other value uses the default body and treats the
     * target as a ContactImporter.
     */
    public final int id;
    public final Object sort;

    /**
     * path is the target object and type is the body selector.
     */
    public ContentTask(Object path, Continuation request, int type) {
        super(2, request);
        this.id = type;
        this.sort = path;
    }

    @Override
    public final Continuation create(Object value, Continuation request) {
        // The cast for each id fails with ClassCastException here if the stored target is not of
        // the type that body expects.
        switch (this.id) {
            case 0:
                return new ContentTask((ContentViewModel) this.sort, request, 0);
            case 1:
                return new ContentTask((ClientFragment) this.sort, request, 1);
            case 2:
                return new ContentTask((String) this.sort, request, 2);
            case 3:
                return new ContentTask((MainAction) this.sort, request, 3);
            case 4:
                return new ContentTask((app.importer.ContactImporter) this.sort, request, 4);
            case 5:
                return new ContentTask((kotlinx.coroutines.Job) this.sort, request, 5);
            case 6:
                return new ContentTask((EmojiConfig) this.sort, request, 6);
            default:
                return new ContentTask((ContactImporter) this.sort, request, 7);
        }
    }

    @Override
    public final Object invoke(Object value, Object request) {
        // Ids 0, 1, 3, 4 and 5 always return Unit. Ids 2, 6 and the default return what their body
        // produces.
        switch (this.id) {
            case 0:
                ContentTask contentTask = (ContentTask) create(value, (Continuation) request);
                Unit unit = Unit.INSTANCE;
                contentTask.invokeSuspend(unit);
                return unit;
            case 1:
                ContentTask contentTask2 = (ContentTask) create(value, (Continuation) request);
                Unit unit2 = Unit.INSTANCE;
                contentTask2.invokeSuspend(unit2);
                return unit2;
            case 2:
                return ((ContentTask) create(value, (Continuation) request)).invokeSuspend(Unit.INSTANCE);
            case 3:
                ContentTask contentTask3 = (ContentTask) create(value, (Continuation) request);
                Unit unit3 = Unit.INSTANCE;
                contentTask3.invokeSuspend(unit3);
                return unit3;
            case 4:
                ContentTask contentTask4 = (ContentTask) create(value, (Continuation) request);
                Unit unit4 = Unit.INSTANCE;
                contentTask4.invokeSuspend(unit4);
                return unit4;
            case 5:
                ContentTask contentTask5 = (ContentTask) create(value, (Continuation) request);
                Unit unit5 = Unit.INSTANCE;
                contentTask5.invokeSuspend(unit5);
                return unit5;
            case 6:
                return ((ContentTask) create(value, (Continuation) request)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContentTask) create(value, (Continuation) request)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int taskId = this.id;
        Object bitmapResult = null;
        Unit unit = Unit.INSTANCE;
        Object target = this.sort;
        switch (taskId) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                ContentViewModel contentViewModel = (ContentViewModel) target;
                // The loop looks for the first APPS category and skips all others. If none is
                // found, contentCategory is null, both instanceof checks fail and nothing happens.
                Iterator it = ((Iterable) contentViewModel.categoryState.getValue()).iterator();
                Object found;
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                    } else {
                        found = it.next();
                        if (((ContentCategory) found).type != CategoryType.APPS) {
                            continue;
                        }
                    }
                    ContentCategory contentCategory = (ContentCategory) found;
                    AppHelpers aPermission = contentCategory != null ? contentCategory.state : null;
                    // Loading starts only when the APPS state is PassThroughInputFilter or
                    // NullInputFilter; any other state breaks out untouched.
                    if (!(aPermission instanceof PassThroughInputFilter)) {
                        AppHelpers bPermission = contentCategory != null ? contentCategory.state : null;
                        if (!(bPermission instanceof NullInputFilter)) {
                            break;
                        }
                    }
                    ContentViewModel.startLoading(contentViewModel, CategoryType.APPS);
                    break;
                }
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                ClientFragment clientFragment = (ClientFragment) target;
                // A scan already marked as started is not restarted.
                if (!clientFragment.scanStats.started) {
                    clientFragment.startScan();
                }
                return unit;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                try {
                    String str = (String) target;
                    BarcodeFormat format = BarcodeFormat.QR_CODE;
                    BitMatrix matrix = new BarcodeHelper(10).encode(str, format);
                    // RGB_565 has no alpha channel; each pixel below is opaque black when the
                    // matrix bit is set and white otherwise.
                    Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565);
                    for (int x = 0; x < 512; x++) {
                        for (int y = 0; y < 512; y++) {
                            bitmap.setPixel(x, y, matrix.get(x, y) ? -16777216 : -1);
                        }
                    }
                    bitmapResult = bitmap;
                } catch (Exception unused) {
                }
                return bitmapResult;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                ((MainAction) target).invoke();
                return unit;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                app.importer.ContactImporter contactImporter = (app.importer.ContactImporter) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((BaseFragment) contactImporter.owner).requireContext(), "未找到相关的备份文件，无法导入", 0).show();
                return unit;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                // Starts the job; one that has already started is left as it is.
                ((kotlinx.coroutines.Job) target).start();
                return unit;
            }
            case 6: {
                List list = EmptyList.INSTANCE;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                try {
                    EmojiConfig emojiConfig = (EmojiConfig) target;
                    // A null pair, a failure, or a null list gives an empty list, and a null count
                    // gives 0. The result is always a non-null kotlin.Pair.
                    Pair result = CloneDataHelper.listUserApps(emojiConfig.context);
                    if (result != null) {
                        List first = (List) result.first;
                        List apps = first != null ? first : list;
                        Integer second = (Integer) result.second;
                        return new kotlin.Pair(apps, Integer.valueOf(second != null ? second.intValue() : 0));
                    }
                } catch (Exception unused2) {
                }
                return new kotlin.Pair(list, Integer.valueOf(0));
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers.throwOnFailure(value);
                ContactImporter contactImporter2 = (ContactImporter) target;
                // Loads the MUSIC items and turns them into the importer's result.
                return ContactImporter.buildResult(contactImporter2, ContactImporter.loadItems(contactImporter2, ItemType.MUSIC));
            }
        }
    }
}
