package de.cysavo.led_master;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.Toolkit;

/**
 * Utility class that keeps track of a lock key's state. To trigger a change of
 * the key's state, the key has to be pressed and then released.
 *
 */
public final class KeyToggle {

    // The associated key's key code.
    private int keyCode;
    // The state that is assumed in the beginning.
    private final boolean initialState;
    // The currently assumed state.
    private boolean state;
    // The class that triggers the key press/release.
    private Robot robot;

    /**
     * Reads the real lock state once; every later state is inferred from releases, never read
     * again. Fails with RuntimeException where Robot is unavailable.
     */
    KeyToggle(LockKey lockKey) {
        this.keyCode = lockKey.keyCode;
        this.initialState = Toolkit.getDefaultToolkit().getLockingKeyState(keyCode);
        this.state = this.initialState;
        try {
            this.robot = new Robot();
        } catch (AWTException ex) {
            throw new RuntimeException(ex);
        }
    }

    public final boolean getState() {
        return this.state;
    }

    /**
     * True when an odd number of toggles has happened since construction.
     */
    public final boolean isToggled() {
        return this.state ^ this.initialState;
    }

    public final void pressKey() {
        this.robot.keyPress(this.keyCode);
    }

    /**
     * The state flips only on release, so each pressKey must be followed by release to keep
     * tracking correct.
     */
    public final boolean release() {
        this.robot.keyRelease(keyCode);
        this.state = !state;
        return this.state;
    }
}
