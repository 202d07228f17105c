package ordering;

import java.util.Arrays;
import java.util.List;

import content.ItemType;

/**
 * The order in which the result screen lists the transferred types: the order of the categories on the
 * selection screen (contacts, apps, photos, videos, audio, SMS, call log, calendar); any other type after them.
 */
public final class InstallOrder {
    private final List<ItemType> types;

    public InstallOrder(ItemType... types) {
        this.types = Arrays.asList(types);
    }

    /** The type's place in the order; a type not listed ranks after all listed ones. */
    public int rankOf(ItemType type) {
        int index = types.indexOf(type);
        return index >= 0 ? index : types.size();
    }
}
