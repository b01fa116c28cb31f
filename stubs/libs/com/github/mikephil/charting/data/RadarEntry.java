// Stand-in for MPAndroidChart's data.RadarEntry: one spoke's value (its place is its index).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
