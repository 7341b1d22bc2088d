/*
 * Names four sort keys, each holding a wire string equal to its constant name; toValue returns
 * that string and fromValue maps it back.
 */
package com.evdarel.khodbalak.webservice;

public enum OrderBy {

    CreationDate("CreationDate"),
    LastUpdateDate("LastUpdateDate"),
    RatingValue("RatingValue"),
    ViewCount("ViewCount");
    private final String value;

    OrderBy(String v) {
        value = v;
    }

    /** Returns the constant whose value matches, or the default when none does. */
    public static OrderBy fromValue(String v) {
        if (v != null) {
            for (OrderBy c : OrderBy.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return getDefault();
    }

    public String toValue() {
        return value;
    }

    /**
     * LastUpdateDate is also what fromValue returns when it is given null.
     */
    public static OrderBy getDefault() {
        return OrderBy.LastUpdateDate;
    }

}
