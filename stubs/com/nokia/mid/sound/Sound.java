// Stand-in for the phone's tone player API, which no package registry serves: it takes the
// tone it is given and makes no sound. Only the members that SoundPlayer calls are here.
package com.nokia.mid.sound;

public class Sound {
    public Sound(byte[] data, int type) {
    }

    public void init(byte[] data, int type) {
    }

    /**
     * loops is ignored here; the phone's Sound plays the tone that many times, 0 meaning
     * endlessly.
     */
    public void play(int loops) {
    }

    public void stop() {
    }

    public void release() {
    }
}
