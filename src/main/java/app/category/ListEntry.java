package app.category;

/**
 * A row of the content category list: a CategoryItem or the PermissionHeaderItem.
 */
public abstract class ListEntry {
}
