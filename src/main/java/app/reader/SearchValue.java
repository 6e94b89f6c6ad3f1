/*
 * Value object pairing an id with a float position and an openedAsHtml flag, with equality and
 * hashing over all three fields.
 */
package app.reader;

public final class SearchValue {
    public final int id;
    public final float position;
    public final boolean openedAsHtml;

    /**
     * The constructor takes position before id, the reverse of the field order.
     */
    public SearchValue(float position, int id, boolean openedAsHtml) {
        this.id = id;
        this.position = position;
        this.openedAsHtml = openedAsHtml;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchValue)) {
            return false;
        } else {
            SearchValue value = (SearchValue)other;
            if (this.id != value.id) {
                return false;
            } else if (Float.compare(this.position, value.position) != 0) {
                return false;
            } else {
                return this.openedAsHtml == value.openedAsHtml;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: id 2, position 0.0f and openedAsHtml true give 62, then (0 + 62) * 31 = 1922,
        // then 1923.
        int idHash = this.id * 31;
        int positionHash = (Float.floatToIntBits(this.position) + idHash) * 31;
        return positionHash + (this.openedAsHtml ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "Value(id=" + this.id + ", position=" + this.position + ", openedAsHtml=" + this.openedAsHtml + ")";
    }
}
