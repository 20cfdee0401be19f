package cargo.navigation;

/**
 * Marks the owner of a filter bar that hears its dock picks; filter.BaseFilterView keeps it and
 * hands the pick to it (SourceOrderTabView).
 */
public interface OnAddressSelectListener {
}
