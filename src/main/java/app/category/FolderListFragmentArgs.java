/*
 * Reads the folder name and category type out of a navigation Bundle into a map and exposes them
 * through typed getters, with equality, hashing and a readable string built on the same two
 * entries. fromBundle is the only path shown that fills the map. It rejects a missing or null
 * value for either key by throwing IllegalArgumentException.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.gallatro.zclone.ui.content.CategoryType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FolderListFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static FolderListFragmentArgs fromBundle(Bundle bundle) {
        FolderListFragmentArgs folderListFragmentArgs = new FolderListFragmentArgs();
        // The class loader is set before reading so that the category type stored in the bundle
        // can be restored from this app's classes.
        bundle.setClassLoader(FolderListFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("folder_name")) {
            throw new IllegalArgumentException("Required argument \"folder_name\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("folder_name");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"folder_name\" is marked as non-null but was passed a null value.");
        }
        folderListFragmentArgs.arguments.put("folder_name", string);
        if (!bundle.containsKey("categoryType")) {
            throw new IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(CategoryType.class) || Serializable.class.isAssignableFrom(CategoryType.class)) {
            CategoryType categoryType = (CategoryType) bundle.get("categoryType");
            if (categoryType == null) {
                throw new IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.");
            } else {
                folderListFragmentArgs.arguments.put("categoryType", categoryType);
                return folderListFragmentArgs;
            }
        } else {
            throw new UnsupportedOperationException(CategoryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public final CategoryType getCategoryType() {
        return (CategoryType) this.arguments.get("categoryType");
    }

    public final String getFolderName() {
        return (String) this.arguments.get("folder_name");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FolderListFragmentArgs folderListFragmentArgs = (FolderListFragmentArgs) obj;
        if (this.arguments.containsKey("folder_name") != folderListFragmentArgs.arguments.containsKey("folder_name")) {
            return false;
        }
        // Each key is compared first by presence and then by value, with null equal to null, so
        // two instances match only when both entries agree.
        if (getFolderName() == null ? folderListFragmentArgs.getFolderName() != null : !getFolderName().equals(folderListFragmentArgs.getFolderName())) {
            return false;
        }
        if (this.arguments.containsKey("categoryType") != folderListFragmentArgs.arguments.containsKey("categoryType")) {
            return false;
        }
        if (getCategoryType() == null ? folderListFragmentArgs.getCategoryType() == null : getCategoryType().equals(folderListFragmentArgs.getCategoryType())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two entries as (folderHash + 31) * 31 + categoryHash, using 0 for a null
        // entry; for example, two null entries give 31 * 31 = 961.
        return (((getFolderName() != null ? getFolderName().hashCode() : 0) + 31) * 31) + (getCategoryType() != null ? getCategoryType().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FolderListFragmentArgs{folderName=" + getFolderName() + ", categoryType=" + getCategoryType() + "}";
    }
}
