/*
 * Holds the navigation arguments for the content grid screen in a map keyed by argument name,
 * built from a Bundle by fromBundle and read back through typed getters. All three arguments,
 * folder_name, category_type and nodeId, are required and non-null. equals, hashCode and toString
 * work from their values.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.gallatro.zclone.ui.content.CategoryType;
import java.io.Serializable;
import java.util.HashMap;

public final class ContentGridFragmentArgs implements NavArgs {
    /**
     * The map is raw so one instance can hold both Strings and a CategoryType; the getters cast on
     * read, and an absent key reads as null.
     */
    public final HashMap values = new HashMap();

    public static ContentGridFragmentArgs fromBundle(Bundle bundle) {
        ContentGridFragmentArgs args = new ContentGridFragmentArgs();
        // Setting the class loader lets Parcelable or Serializable values such as category_type be
        // rebuilt when the bundle is unpacked.
        bundle.setClassLoader(ContentGridFragmentArgs.class.getClassLoader());
        // Arguments are checked in a fixed order, folder_name, then category_type, then nodeId, so
        // only the first missing or null one is reported. A key that is present but holds null
        // throws a different message from a missing key.
        if (bundle.containsKey("folder_name")) {
            String str = bundle.getString("folder_name");
            if (str == null) {
                throw new IllegalArgumentException("Argument \"folder_name\" is marked as non-null but was passed a null value.");
            }
            args.values.put("folder_name", str);
            if (bundle.containsKey("category_type")) {
                // An enum is always Serializable, so an enum CategoryType passes this check.
                if (!Parcelable.class.isAssignableFrom(CategoryType.class) && !Serializable.class.isAssignableFrom(CategoryType.class)) {
                    throw new UnsupportedOperationException(CategoryType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
                CategoryType categoryType = (CategoryType) bundle.get("category_type");
                if (categoryType == null) {
                    throw new IllegalArgumentException("Argument \"category_type\" is marked as non-null but was passed a null value.");
                }
                args.values.put("category_type", categoryType);
                if (bundle.containsKey("nodeId")) {
                    String string = bundle.getString("nodeId");
                    if (string == null) {
                        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
                    }
                    args.values.put("nodeId", string);
                    return args;
                }
                throw new IllegalArgumentException("Required argument \"nodeId\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"category_type\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"folder_name\" is missing and does not have an android:defaultValue");
    }

    public final CategoryType getCategoryType() {
        return (CategoryType) this.values.get("category_type");
    }

    public final String getFolderName() {
        return (String) this.values.get("folder_name");
    }

    public final String getNodeId() {
        return (String) this.values.get("nodeId");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ContentGridFragmentArgs.class != other.getClass()) {
            return false;
        }
        ContentGridFragmentArgs that = (ContentGridFragmentArgs) other;
        // Each argument must match in two ways: whether its key is present, and its value. Two
        // null values count as equal.
        if (this.values.containsKey("folder_name") != that.values.containsKey("folder_name")) {
            return false;
        }
        if (getFolderName() != null ? !getFolderName().equals(that.getFolderName()) : that.getFolderName() != null) {
            return false;
        }
        if (this.values.containsKey("category_type") != that.values.containsKey("category_type")) {
            return false;
        }
        if (getCategoryType() != null ? !getCategoryType().equals(that.getCategoryType()) : that.getCategoryType() != null) {
            return false;
        }
        if (this.values.containsKey("nodeId") != that.values.containsKey("nodeId")) {
            return false;
        }
        return getNodeId() == null ? that.getNodeId() == null : getNodeId().equals(that.getNodeId());
    }

    @Override
    public final int hashCode() {
        // Follows the usual seed-31 scheme, 31*(31*(31+h1)+h2)+h3, with a null argument hashing as
        // 0; for example, all three null gives 31*961 = 29791. Int arithmetic wraps on overflow.
        // Equal instances get equal hashes because both methods use the same three values.
        return (((((getFolderName() != null ? getFolderName().hashCode() : 0) + 31) * 31) + (getCategoryType() != null ? getCategoryType().hashCode() : 0)) * 31) + (getNodeId() != null ? getNodeId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ContentGridFragmentArgs{folderName=" + getFolderName() + ", categoryType=" + getCategoryType() + ", nodeId=" + getNodeId() + "}";
    }
}
