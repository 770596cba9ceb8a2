/*
 * Mutable holder for one string value, set by the constructor and replaceable through its setter.
 */
package com.obnomex.givb.eventbus;

public class JumpEvent {
    private String jumpTo;

    public JumpEvent(String jumpTo) {
        this.jumpTo = jumpTo;
    }

    public String getJumpTo() {
        return jumpTo;
    }

    public void setJumpTo(String jumpTo) {
        this.jumpTo = jumpTo;
    }
}
