/*
 * Result observer for ContentSelectFragment whose kind chooses one of three reactions. Kind 0
 * chains into the audio permission request through contactsPermissionLauncher. Kind 1 clears
 * appsPrompted and refreshes the view model with the media-guide tag. The remaining kind reads a
 * permission-result map and either refreshes the content or explains the denied permissions, using
 * the selectedItem that the category tap handler stored to title its dialog.
 */
package app.category;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;
import com.gallatro.zclone.ui.content.ContentSelectFragment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import result.Observer;

public final class ContentSelectObserver implements Observer {
   public final int kind;
   public final ContentSelectFragment fragment;

   public ContentSelectObserver(ContentSelectFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object object) {
      switch (this.kind) {
         case 0:
            this.fragment.getViewModel();
            // The incoming result is not read; the audio category's permissions are requested
            // next, whatever it held.
            String[] perms = ContentViewModel.getRequiredPermissions(CategoryType.AUDIO);
            this.fragment.contactsPermissionLauncher.launch(perms);
            return;
         case 1:
            this.fragment.appsPrompted = false;
            this.fragment.getViewModel().refresh("Initial_Media_Guide_Finished");
            return;
         default:
            // Keys are permission names, each mapped to whether it was granted.
            Map results = (Map)object;
            // Keep only the permissions that were denied
            LinkedHashMap denied = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>)results.entrySet()) {
               if (!(Boolean)entry.getValue()) {
                  denied.put(entry.getKey(), entry.getValue());
               }
            }

            Collection deniedKeys = denied.keySet();
            String[] deniedPermissions = (String[])deniedKeys.toArray(new String[0]);
            // If every permission was granted, or the map was empty, the content is refreshed with
            // the "permissionLauncher" tag.
            if (deniedPermissions.length == 0) {
               this.fragment.getViewModel().refresh("permissionLauncher");
            } else {
               if (deniedPermissions.length != 0) {
                  for (String permission : deniedPermissions) {
                     // If the system may still ask for any denied permission (it was not denied for
                     // good), return without showing a dialog.
                     if (this.fragment.shouldShowRequestPermissionRationale(permission)) {
                        return;
                     }
                  }

                  String title;
                  // Falls back to the generic permission_required text when no category is
                  // selected or its title is null.
                  if (this.fragment.selectedItem == null || (title = this.fragment.selectedItem.title) == null) {
                     title = this.fragment.getString(R.string.permission_required);
                  }

                  // Reached only when the rationale check returned false for every denied
                  // permission; for example, two denials that both return false.
                  this.fragment.showPermissionDisabledDialog(title);
                  return;
               }
            }

            return;
      }
   }
}
