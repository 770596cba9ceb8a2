// Stand-in for SmallBang (xyz.hanks:smallbang:1.2.2), NOT the real library: told when a burst
// starts and when it has ended.
package xyz.hanks.library;

public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
