/*
 * Carries the folder name, category type and node id for the navigation action whose id
 * getActionId returns, and writes them into a Bundle for the destination. The constructor stores
 * all three in the arguments map and rejects a null category type or node id with
 * IllegalArgumentException, while a null folder name is accepted. toBundle, the getters, equals,
 * hashCode and toString all read back from that same map under the keys folder_name, category_type
 * and nodeId.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavAction;

public final class FolderToGridAction implements NavAction {
    public final HashMap arguments;

    public FolderToGridAction(String folderName, CategoryType categoryType, String nodeId) {
        this.arguments = new HashMap();
        this.arguments.put("folder_name", folderName);
        // The folder name has no null check, so a null name is stored and later written to the
        // bundle as a null string.
        if (categoryType == null) {
            throw new IllegalArgumentException("Argument \"category_type\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("category_type", categoryType);
        if (nodeId == null) {
            throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("nodeId", nodeId);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Each entry is written only if its key is present, so a key removed from the public
        // arguments map is simply absent from the bundle.
        if (this.arguments.containsKey("folder_name")) {
            bundle.putString("folder_name", (String) this.arguments.get("folder_name"));
        }
        if (this.arguments.containsKey("category_type")) {
            CategoryType categoryType = (CategoryType) this.arguments.get("category_type");
            // Parcelable takes priority over Serializable, and a null category type also goes
            // through putParcelable, since casting null succeeds for either type.
            if (Parcelable.class.isAssignableFrom(CategoryType.class) || categoryType == null) {
                bundle.putParcelable("category_type", (Parcelable) Parcelable.class.cast(categoryType));
            } else if (Serializable.class.isAssignableFrom(CategoryType.class)) {
                bundle.putSerializable("category_type", (Serializable) Serializable.class.cast(categoryType));
            } else {
                throw new UnsupportedOperationException(CategoryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("nodeId")) {
            bundle.putString("nodeId", (String) this.arguments.get("nodeId"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_folder_to_grid;
    }

    public final CategoryType getCategoryType() {
        return (CategoryType) this.arguments.get("category_type");
    }

    public final String getFolderName() {
        return (String) this.arguments.get("folder_name");
    }

    public final String getNodeId() {
        return (String) this.arguments.get("nodeId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FolderToGridAction actionFolderToGrid = (FolderToGridAction) obj;
        if (this.arguments.containsKey("folder_name") != actionFolderToGrid.arguments.containsKey("folder_name")) {
            return false;
        }
        if (getFolderName() == null ? actionFolderToGrid.getFolderName() != null : !getFolderName().equals(actionFolderToGrid.getFolderName())) {
            return false;
        }
        if (this.arguments.containsKey("category_type") != actionFolderToGrid.arguments.containsKey("category_type")) {
            return false;
        }
        // The same presence-then-value check applies to all three keys, with null equal to null;
        // the action id is not compared because it is the same for every instance.
        if (getCategoryType() == null ? actionFolderToGrid.getCategoryType() != null : !getCategoryType().equals(actionFolderToGrid.getCategoryType())) {
            return false;
        }
        if (this.arguments.containsKey("nodeId") != actionFolderToGrid.arguments.containsKey("nodeId")) {
            return false;
        }
        if (getNodeId() == null ? actionFolderToGrid.getNodeId() == null : getNodeId().equals(actionFolderToGrid.getNodeId())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int folderHash;
        int nodeHash = 0;
        if (getFolderName() != null) {
            folderHash = getFolderName().hashCode();
        } else {
            folderHash = 0;
        }
        // The entries are folded as ((f + 31) * 31 + c) * 31 + n, with each null entry counting as
        // 0. The result is then multiplied by 31 once more and offset by the constant that
        // toString reports as the action id.
        int hashCode = (((folderHash + 31) * 31) + (getCategoryType() != null ? getCategoryType().hashCode() : 0)) * 31;
        if (getNodeId() != null) {
            nodeHash = getNodeId().hashCode();
        }
        return ((hashCode + nodeHash) * 31) + 2131230785;
    }

    @Override
    public final String toString() {
        return "ActionFolderToGrid(actionId=2131230785){folderName=" + getFolderName() + ", categoryType=" + getCategoryType() + ", nodeId=" + getNodeId() + "}";
    }
}
