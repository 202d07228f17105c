package app.category;

/**
 * A row of the category list: a category (CategoryItem) or the permission header
 * (PermissionHeaderItem).
 */
public abstract class ListEntry {
}
