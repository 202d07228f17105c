/*
 * Navigation directions for the action to the file list. They carry a folder name and a category
 * type, and the constructor requires both to be non-null. The values live in a map keyed by
 * argument name. getArguments copies them into a Bundle, and equals, hashCode and toString are
 * computed from the same two values, so two directions with equal arguments compare equal.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class SelectToFileListArgs implements NavDirections {

    /**
     * The keys are "folder_name" and "category_type", the same names written into the Bundle.
     */
    public final HashMap arguments = new HashMap();

    public SelectToFileListArgs(CategoryType categoryType, String str) {
        // folder_name is checked first, so when both values are null the error names folder_name.
        if (str != null) {
            this.arguments.put("folder_name", str);
            if (categoryType != null) {
                this.arguments.put("category_type", categoryType);
                return;
            }
            throw new IllegalArgumentException("Argument \"category_type\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"folder_name\" is marked as non-null but was passed a null value.");
    }

    @Override // navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("folder_name")) {
            bundle.putString("folder_name", (String) this.arguments.get("folder_name"));
        }
        if (this.arguments.containsKey("category_type")) {
            CategoryType categoryType = (CategoryType) this.arguments.get("category_type");
            // The category is stored as a Parcelable when CategoryType implements Parcelable or
            // the value is null, and otherwise as a Serializable. A type that is neither makes the
            // call throw UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(CategoryType.class) && categoryType != null) {
                if (Serializable.class.isAssignableFrom(CategoryType.class)) {
                    bundle.putSerializable("category_type", (Serializable) Serializable.class.cast(categoryType));
                } else {
                    throw new UnsupportedOperationException(CategoryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("category_type", (Parcelable) Parcelable.class.cast(categoryType));
            }
        }
        return bundle;
    }

    @Override // navigation.NavDirections
    public int getActionId() {
        return R.id.action_select_to_file_list;
    }

    public CategoryType getCategoryType() {
        return (CategoryType) this.arguments.get("category_type");
    }

    public String getFolderName() {
        return (String) this.arguments.get("folder_name");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectToFileListArgs.class != obj.getClass()) {
            return false;
        }
        SelectToFileListArgs selectToFileListArgs = (SelectToFileListArgs) obj;
        // Each argument is compared first by whether its key is present and then by value, with
        // two nulls counting as equal.
        if (this.arguments.containsKey("folder_name") != selectToFileListArgs.arguments.containsKey("folder_name")) {
            return false;
        }
        if (getFolderName() != null) {
            if (!getFolderName().equals(selectToFileListArgs.getFolderName())) {
                return false;
            }
        } else if (selectToFileListArgs.getFolderName() != null) {
            return false;
        }
        if (this.arguments.containsKey("category_type") != selectToFileListArgs.arguments.containsKey("category_type")) {
            return false;
        }
        if (getCategoryType() != null) {
            if (!getCategoryType().equals(selectToFileListArgs.getCategoryType())) {
                return false;
            }
        } else if (selectToFileListArgs.getCategoryType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds both hashes with multiplier 31 and adds a fixed constant last; a null value
        // contributes 0. With both values null the sum is ((0+31)*31+0)*31 = 29791, plus the
        // constant. Int overflow wraps.
        return (((((getFolderName() != null ? getFolderName().hashCode() : 0) + 31) * 31) + (getCategoryType() != null ? getCategoryType().hashCode() : 0)) * 31) + 2131230802;
    }

    @Override
    public String toString() {
        return "ActionSelectToFileList(actionId=2131230802){folderName=" + getFolderName() + ", categoryType=" + getCategoryType() + "}";
    }
}
