/*
 * One LambdaFunction class whose kind, fixed at construction, picks which of three category
 * callbacks for ContentSelectFragment it runs. Kind 0 records the tapped ContentCategory on the
 * fragment and then either shows the permission-disabled dialog or launches the permission request
 * for its type. Kind 1 passes a loaded category's selection state to the view model, and any other
 * kind navigates into the category's own screen. Each branch casts its argument to
 * ContentCategory, and every call returns Unit.INSTANCE.
 */
package app.category;

import android.os.Bundle;

import app.util.AppHelpers;

import core.NavArg;
import v9.Unit;

import bundles.BundleUtils;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.ContentSelectFragment;

import functions.LambdaFunction;

import java.util.Arrays;

import app.file.FileInfo;

import androidx.navigation.NavController;

public final class CategoryActions implements LambdaFunction {
    public final int kind;
    public final ContentSelectFragment fragment;

    public CategoryActions(ContentSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ContentCategory item = (ContentCategory) object;
                // Stored on the fragment so the later permission result can title its dialog from
                // this item.
                this.fragment.selectedItem = item;
                this.fragment.getViewModel();
                CategoryType type = item.type;
                String[] perms = ContentViewModel.getRequiredPermissions(type);
                boolean isEmpty = perms.length == 0;
                // An APPS category whose permission list is empty gets the dialog, built from
                // permission_description with the item title; every other case, including an empty
                // list for a non-APPS type, goes to the launcher.
                if (isEmpty && type == CategoryType.APPS) {
                    String msg = this.fragment.getString(R.string.permission_description, item.title);
                    this.fragment.showPermissionDisabledDialog(msg);
                } else {
                    this.fragment.smsPermissionLauncher.launch(perms);
                }
                break;
            }
            case 1: {
                ContentCategory item = (ContentCategory) object;
                AppHelpers state = item.state;
                if (state instanceof SuccessState) {
                    FileInfo container = ((SuccessState) state).container;
                    long size = container.selectedSize;
                    // Categories whose container reports a totalCount of 0 are ignored; for the
                    // rest the flag is true when selectedSize is 0 or below, so 0 gives true and
                    // 4096 gives false.
                    if (container.totalCount != 0) {
                        boolean empty = size <= 0L;
                        this.fragment.getViewModel().selectCategory(item.type, empty);
                    }
                }
                break;
            }
            default: {
                ContentCategory item = (ContentCategory) object;
                CategoryType type = item.type;
                // Navigation happens only once the category is in SuccessState; taps on categories
                // in any other state do nothing.
                if (item.state instanceof SuccessState) {
                    switch (type) {
                        case IMAGES:
                        case VIDEOS:
                            // Images and videos share the folder-picking destination and differ
                            // only in the title string.
                            String title = this.fragment.getString(type == CategoryType.IMAGES ? R.string.content_select_title_photo : R.string.content_select_title_video);
                            SelectToFolderArgs action = new SelectToFolderArgs(type, title);
                            AppHelpers.findNavController(this.fragment).navigate(action);
                            break;
                        case AUDIO:
                            String audioTitle = this.fragment.getString(R.string.content_select_title_music);
                            SelectToFileListArgs audioAction = new SelectToFileListArgs(type, audioTitle);
                            AppHelpers.findNavController(this.fragment).navigate(audioAction);
                            break;
                        case APPS:
                            // Copying an empty NavArg array yields an empty bundle, so the app
                            // screen opens with no arguments.
                            Bundle args = BundleUtils.bundleOf(Arrays.copyOf(new NavArg[0], 0));
                            NavController nav = AppHelpers.findNavController(this.fragment);
                            nav.navigate(R.id.action_select_to_app, args);
                            break;
                        // Types other than these four do nothing on tap.
                        default:
                            break;
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
