package de.cysavo.led_master;

import java.awt.event.KeyEvent;

/**
 * Each lock key holds its java.awt.event.KeyEvent key code, which is passed to Robot and
 * getLockingKeyState.
 */
public enum LockKey {

    CAPS(KeyEvent.VK_CAPS_LOCK),
    NUM(KeyEvent.VK_NUM_LOCK),
    SCROLL(KeyEvent.VK_SCROLL_LOCK);
    
    public int keyCode;
    
    LockKey(int code) {
        this.keyCode = code;
    }
}
