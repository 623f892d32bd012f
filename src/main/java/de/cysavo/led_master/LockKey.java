package de.cysavo.led_master;

/**
 * Key codes match the java.awt.event.KeyEvent lock-key constants passed to Robot and
 * getLockingKeyState.
 */
public enum LockKey {

    CAPS(0x14),
    NUM(0x90),
    SCROLL(0x91);
    
    public int keyCode;
    
    LockKey(int code) {
        this.keyCode = code;
    }
}
