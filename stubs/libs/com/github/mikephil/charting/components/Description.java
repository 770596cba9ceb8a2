// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// the chart's description; the app only switches it off and sets no text, so it draws nothing.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
