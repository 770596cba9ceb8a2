// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// a value axis (left or right of a line chart; the radius of a radar chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
