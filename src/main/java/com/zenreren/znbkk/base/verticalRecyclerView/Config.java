/*
 * Plain settings holder for the vertical stacking list, with defaults of space 60, a stack limit
 * of 10 and parallex 1.
 */
package com.zenreren.znbkk.base.verticalRecyclerView;

public class Config {

    public int space = 60;

    public Align align;

    public float scaleRatio;

    public int maxStackCount = 10;

    public int initialStackCount = 0;

    public float secondaryScale;

    public float parallex = 1f;


}
