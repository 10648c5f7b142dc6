/*
 * Holds six Long fields filled once from the matching fields of a LongValueSource.
 */
package app.encoding;

import ec.LongValueSource;

public final class LongTuple
{
    public final Long fifth;
    public final Long first;
    public final Long fourth;
    public final Long second;
    public final Long sixth;
    public final Long third;
    
    public LongTuple(final LongValueSource longValueSource) {
        // Each cast throws ClassCastException if a source field holds a non-Long value, while a
        // null field simply stays null.
        this.first = (Long) longValueSource.firstValue;
        this.second = (Long) longValueSource.secondValue;
        this.third = (Long) longValueSource.thirdValue;
        this.fourth = (Long) longValueSource.fourthValue;
        this.fifth = (Long) longValueSource.fifthValue;
        this.sixth = (Long) longValueSource.sixthValue;
    }
}
