package com.lanletro.levdeo;

public final class CustomerSeekBarAttrs {

    /**
     * Attribute ids for the view group. Each index constant below is a position in this array.
     */
    public static final int[] CustomerSeekBarViewGroup = { 0x7f010000,
        0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };

    /**
     * The index constants are not listed in array order, so a change to the array must update
     * them.
     */
    public static final int CustomerSeekBarViewGroup_leftText = 0;

    public static final int CustomerSeekBarViewGroup_maxText = 2;

    public static final int CustomerSeekBarViewGroup_max = 5;

    public static final int CustomerSeekBarViewGroup_minText = 1;

    public static final int CustomerSeekBarViewGroup_startValue = 4;

    public static final int CustomerSeekBarViewGroup_unit = 3;
}
