/*
 * Navigation argument holder for a file list screen, read from a Bundle into a map keyed
 * "folder_name" and "category_type". fromBundle is the only parser: both keys must be present and
 * non-null, or it throws IllegalArgumentException, so an instance built there always holds both.
 * equals, hashCode and toString all read through the two getters, so they agree on what the
 * arguments are.
 */
package app.category;

import android.os.Bundle;
import android.os.Parcelable;

import com.gallatro.zclone.ui.content.CategoryType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FileListFragmentArgs implements NavArgs {
   /**
    * Raw map: the getters cast on read, so a value of the wrong type stored under a key would fail
    * there with ClassCastException.
    */
   public final HashMap arguments = new HashMap();

   public static FileListFragmentArgs fromBundle(Bundle bundle) {
      FileListFragmentArgs args = new FileListFragmentArgs();
      // Set before reading, so that a Parcelable or Serializable CategoryType can be unpacked with
      // this class's loader.
      bundle.setClassLoader(FileListFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("folder_name")) {
         String folderName = bundle.getString("folder_name");
         if (folderName != null) {
            args.arguments.put("folder_name", folderName);
            if (bundle.containsKey("category_type")) {
               CategoryType categoryType;
               // Always passes when CategoryType is an enum, because enums are Serializable; it
               // throws only for a type that is neither.
               if (!Parcelable.class.isAssignableFrom(CategoryType.class) && !Serializable.class.isAssignableFrom(CategoryType.class)) {
                  throw new UnsupportedOperationException(CategoryType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
               }

               categoryType = (CategoryType)bundle.get("category_type");
               if (categoryType == null) {
                  throw new IllegalArgumentException("Argument \"category_type\" is marked as non-null but was passed a null value.");
               }

               args.arguments.put("category_type", categoryType);
            } else {
               throw new IllegalArgumentException("Required argument \"category_type\" is missing and does not have an android:defaultValue");
            }

            return args;
         }

         throw new IllegalArgumentException("Argument \"folder_name\" is marked as non-null but was passed a null value.");
      } else {
         throw new IllegalArgumentException("Required argument \"folder_name\" is missing and does not have an android:defaultValue");
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object == null) {
         return false;
      } else if (this.getClass() != object.getClass()) {
         return false;
      } else {
         FileListFragmentArgs that = (FileListFragmentArgs)object;
         // For each key, presence is compared before value, and a null value matches only another
         // null value.
         if (this.arguments.containsKey("folder_name") != that.arguments.containsKey("folder_name")) {
            return false;
         } else if (this.getFolderName() != null) {
            if (!this.getFolderName().equals(that.getFolderName())) {
               return false;
            }
         } else if (that.getFolderName() != null) {
            return false;
         }

         // The same check is applied to category_type; enum constants are singletons, so equals
         // here behaves like ==.
         return this.arguments.containsKey("category_type") != that.arguments.containsKey("category_type")
            ? false
            : this.getCategoryType() == null
               ? that.getCategoryType() == null
               : this.getCategoryType().equals(that.getCategoryType());
      }
   }

   @Override
   public final int hashCode() {
      int typeHash = 0;
      int folderHash;
      if (this.getFolderName() != null) {
         folderHash = this.getFolderName().hashCode();
      } else {
         folderHash = 0;
      }

      if (this.getCategoryType() != null) {
         typeHash = this.getCategoryType().hashCode();
      }

      // Follows the 31-multiplier pattern seeded with 1; for example, folderHash 10 and typeHash 5
      // give (10 + 31) * 31 + 5 = 1276.
      return (folderHash + 31) * 31 + typeHash;
   }

   public final CategoryType getCategoryType() {
      return (CategoryType)this.arguments.get("category_type");
   }

   public final String getFolderName() {
      return (String)this.arguments.get("folder_name");
   }

   @Override
   public final String toString() {
      // Output looks like FileListFragmentArgs{folderName=Camera, categoryType=IMAGES}, and a
      // missing value prints as null.
      StringBuilder sb = new StringBuilder("FileListFragmentArgs{folderName=");
      sb.append(this.getFolderName());
      sb.append(", categoryType=");
      sb.append(this.getCategoryType());
      sb.append("}");
      return sb.toString();
   }
}
