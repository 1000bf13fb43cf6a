package app.firestore.local;

/**
 * An item with a rank and a position, the two values SortComparator's rank mode orders by: rank
 * first, then position for equal ranks.
 */
public class RankedItem {
    public int rank;
    public int position;

    public RankedItem(int rank, int position) {
        this.rank = rank;
        this.position = position;
    }
}
