/*
 * Navigation directions for the action to the folder screen, carrying a folder name and a category
 * type. Only the category type is required; the folder name is stored even when null, so
 * getFolderName can return null. getArguments copies both values into a Bundle, and equals,
 * hashCode and toString use the same two values.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class SelectToFolderArgs implements NavDirections {

    /**
     * The keys are "folder_name" and "categoryType". The second is spelled differently from the
     * file-list directions, and the same strings are used in the Bundle.
     */
    public final HashMap arguments = new HashMap();

    public SelectToFolderArgs(CategoryType categoryType, String fileName) {
        // The key is put even for a null name, so getArguments writes a folder_name entry with a
        // null value.
        this.arguments.put("folder_name", fileName);
        if (categoryType != null) {
            this.arguments.put("categoryType", categoryType);
            return;
        }
        throw new IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.");
    }

    @Override // navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("folder_name")) {
            bundle.putString("folder_name", (String) this.arguments.get("folder_name"));
        }
        if (this.arguments.containsKey("categoryType")) {
            CategoryType categoryType = (CategoryType) this.arguments.get("categoryType");
            // Uses Parcelable when CategoryType implements it or the value is null, and otherwise
            // Serializable; a type that is neither throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(CategoryType.class) && categoryType != null) {
                if (Serializable.class.isAssignableFrom(CategoryType.class)) {
                    bundle.putSerializable("categoryType", (Serializable) Serializable.class.cast(categoryType));
                } else {
                    throw new UnsupportedOperationException(CategoryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("categoryType", (Parcelable) Parcelable.class.cast(categoryType));
            }
        }
        return bundle;
    }

    @Override // navigation.NavDirections
    public int getActionId() {
        return R.id.action_select_to_folder;
    }

    public CategoryType getCategoryType() {
        return (CategoryType) this.arguments.get("categoryType");
    }

    public String getFolderName() {
        return (String) this.arguments.get("folder_name");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SelectToFolderArgs.class != obj.getClass()) {
            return false;
        }
        SelectToFolderArgs selectToFolderArgs = (SelectToFolderArgs) obj;
        // Key presence is compared before the values, and a null folder name equals only another
        // null folder name.
        if (this.arguments.containsKey("folder_name") != selectToFolderArgs.arguments.containsKey("folder_name")) {
            return false;
        }
        if (getFolderName() != null) {
            if (!getFolderName().equals(selectToFolderArgs.getFolderName())) {
                return false;
            }
        } else if (selectToFolderArgs.getFolderName() != null) {
            return false;
        }
        if (this.arguments.containsKey("categoryType") != selectToFolderArgs.arguments.containsKey("categoryType")) {
            return false;
        }
        if (getCategoryType() != null) {
            if (!getCategoryType().equals(selectToFolderArgs.getCategoryType())) {
                return false;
            }
        } else if (selectToFolderArgs.getCategoryType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the hashes the same way as the file-list directions. With folder name "a" (hash
        // 97) and a null category, the sum is ((97+31)*31)*31 = 123008, plus the constant, with
        // int overflow wrapping.
        return (((((getFolderName() != null ? getFolderName().hashCode() : 0) + 31) * 31) + (getCategoryType() != null ? getCategoryType().hashCode() : 0)) * 31) + 2131230803;
    }

    @Override
    public String toString() {
        return "ActionSelectToFolder(actionId=2131230803){folderName=" + getFolderName() + ", categoryType=" + getCategoryType() + "}";
    }
}
