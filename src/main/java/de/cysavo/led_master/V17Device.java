/*
 * Encodes a byte message as lock-key LED states by synthesizing key presses through three
 * KeyToggle objects, each of which tracks its key's state since construction. display builds the
 * message, turns all LEDs off and then on, streams the bits with sendBytes and turns the LEDs off
 * again. restoreLeds then returns each key to the state read when its KeyToggle was created. The
 * tracked states stay correct only if nothing else toggles these keys in the meantime.
 */
package de.cysavo.led_master;

import de.cysavo.configurator.Shortcut;

import java.util.Arrays;

public class V17Device {

    /**
     * Each KeyToggle reads its key's lock state and creates a Robot when it is built, so
     * constructing a V17Device throws a RuntimeException if a Robot cannot be created.
     */
    private KeyToggle capsKey = new KeyToggle(LockKey.CAPS);
    private KeyToggle numKey = new KeyToggle(LockKey.NUM);
    private KeyToggle scrollKey = new KeyToggle(LockKey.SCROLL);

    private void restoreLeds() {
        // Only keys toggled an odd number of times since construction are pressed, so each one
        // ends in its initial state.
        boolean ct = capsKey.isToggled();
        boolean nt = numKey.isToggled();
        boolean st = scrollKey.isToggled();
        if (st) {
            scrollKey.pressKey();
        }
        if (ct) {
            capsKey.pressKey();
        }
        if (nt) {
            numKey.pressKey();
        }

        // Pressed keys are held 20 ms and released together, then 60 ms pass before the next
        // change.
        try {
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            // Re-setting the interrupt flag makes every later sleep throw at once, so the
            // remaining steps run without their pauses.
            Thread.currentThread().interrupt();
        }
        if (st) {
            scrollKey.release();
        }
        if (ct) {
            capsKey.release();
        }
        if (nt) {
            numKey.release();
        }
        try {
            Thread.sleep(60);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    private void sendBytes(byte[] data) {
        for (int i = 0; i < data.length; ++i) {
            // Two bits per step: the higher one on caps lock, the lower one on num lock.
            for (int mask = 0x80; mask != 0; mask >>= 2) {
                // XOR with the tracked state presses caps only when its LED must change, so after
                // release capsKey.getState() equals the bit. Example: for byte 0x40 at mask 0x80,
                // the caps bit is 0 and the num bit (0x40) is 1, so with both LEDs off only num is
                // pressed.
                boolean ct = (data[i] & mask) == mask;
                ct ^= capsKey.getState();
                boolean nt = (data[i] & (mask >> 1)) == (mask >> 1);
                nt ^= numKey.getState();

                // Scroll lock toggles on every step regardless of the data, and each byte takes
                // four steps (masks 0x80, 0x20, 0x08, 0x02).
                scrollKey.pressKey();
                if (ct) {
                    capsKey.pressKey();
                }
                if (nt) {
                    numKey.pressKey();
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }

                scrollKey.release();
                if (ct) {
                    capsKey.release();
                }
                if (nt) {
                    numKey.release();
                }

                try {
                    Thread.sleep(60);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Toggles every lock key whose tracked state differs from the given state.
     *
     * @param state the state all lock keys should end up in
     */
    private void syncLeds(boolean state) {
        // A key is pressed only when its state differs from the target, so a second call with the
        // same value presses nothing.
        boolean st = scrollKey.getState() ^ state;
        boolean ct = capsKey.getState() ^ state;
        boolean nt = numKey.getState() ^ state;
        if (st) {
            scrollKey.pressKey();
        }
        if (ct) {
            capsKey.pressKey();
        }
        if (nt) {
            numKey.pressKey();
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        if (st) {
            scrollKey.release();
        }
        if (ct) {
            capsKey.release();
        }
        if (nt) {
            numKey.release();
        }
        try {
            Thread.sleep(60);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Builds a 35-byte message: bytes 2-3 and 4-5 are modifier mask and scan code of each
     * shortcut, byte 18 is 0xFF when the pressed key repeats. Values above 255 are cut to their
     * low byte.
     */
    public final void display(Shortcut pressed, Shortcut released) {
        var bytes = new byte[35];
        Arrays.fill(bytes, (byte) 0x00);
        bytes[0] = (byte) 0x40;
        bytes[1] = (byte) 10;
        bytes[2] = (byte) pressed.getModifierMask();
        bytes[3] = (byte) pressed.getScanCode();
        bytes[4] = (byte) released.getModifierMask();
        bytes[5] = (byte) released.getScanCode();
        bytes[18] = (byte) (pressed.isRepeated() ? 0xFF : 0x00);

        // All LEDs go off and then on before the data, and off again after it.
        syncLeds(false);
        syncLeds(true);
        sendBytes(bytes);
        syncLeds(false);
        try {
            // After the final off state, this waits 100 ms before restoring, which main does not
            // do.
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        restoreLeds();
    }

    public static void main(String[] args) {
        var device = new V17Device();
        // A 19-byte message with scan code 30 in byte 3 and no modifiers, sent through the private
        // steps directly.
        var bytes = new byte[19];
        Arrays.fill(bytes, (byte) 0x00);
        bytes[0] = (byte) 0x40;
        bytes[1] = (byte) 10;
        bytes[3] = (byte) 30;

        device.syncLeds(false);
        device.syncLeds(true);
        device.sendBytes(bytes);
        device.syncLeds(false);
        device.restoreLeds();
    }
}
