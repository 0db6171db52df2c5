/*
 * Plays short tone resources through the Nokia Sound API, loading each one on demand from a
 * resource named /index.ott. play does nothing unless sound is switched on; otherwise it stops and
 * releases the sound at currentIndex before loading and starting the requested one. init must run
 * before play, because play reads the options from the canvas that init copies.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.InputStream;

public final class SoundPlayer implements Screen {
    public Midlet midlet;

    private SpriteSheet canvas;

    /**
     * One slot per tone, for indices 0 to 4; a slot is null until loaded and becomes null again
     * after release.
     */
    public Sound[] sounds = new Sound[5];

    /**
     * Set only after a play call succeeds, so a failed play leaves it on the previous sound.
     */
    public int currentIndex = 0;

    /**
     * Set by loadSound to the byte length of the tone it is about to read.
     */
    public int sampleSize;

    public SoundPlayer(Midlet midlet) {
        this.midlet = midlet;
    }

    public final void init() {
        canvas = midlet.canvas;
    }

    public final void play(int index, int loops) {
        // options[0] == 1 means sound is switched on
        if (((GameCanvas) canvas).options[0] == 1) {
            stopCurrent();
            playSound(index, loops);
        }
    }

    public final void release(int index) {
        releaseSound(index);
    }

    public final void stopCurrent() {
        // A sound is released only when a stop succeeded, so an empty current slot is left alone.
        if (stopSound()) {
            release(currentIndex);
        }
    }

    private boolean loadSound(int index) {
        // An already loaded sound is reused without reading its resource again.
        if (sounds[index] != null) {
            return true;
        }
        InputStream resourceAsStream = null;
        try {
            if ((resourceAsStream = getClass()
                    .getResourceAsStream("/" + index + ".ott")) == null) {
                return false;
            }
            // byte length of each bundled tone file
            if (index == 0) {
                sampleSize = 42;
            } else if (index == 1) {
                sampleSize = 199;
            } else if (index == 2) {
                sampleSize = 383;
            } else if (index == 3) {
                sampleSize = 67;
            } else if (index == 4) {
                sampleSize = 51;
            }
            byte[] tone = new byte[sampleSize];
            // readFully needs exactly sampleSize bytes; a shorter resource throws, which is caught
            // and reported as a failed load that leaves the slot null.
            new DataInputStream(resourceAsStream).readFully(tone);
            sounds[index] = new Sound(tone, 1);
            sounds[index].init(tone, 1);
            return true;
        } catch (Exception e) {
            System.out.println("loadSound " + e);
            return false;
        } finally {
            try {
                if (resourceAsStream != null) {
                    resourceAsStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private void playSound(int index, int loops) {
        if (!loadSound(index)) {
            return;
        }
        try {
            sounds[index].play(loops);
            this.currentIndex = index;
        } catch (Exception e) {
            System.out.println("playSound " + e);
        }
    }

    private void releaseSound(int index) {
        // The slot must be loaded; a null slot throws here.
        sounds[index].release();
        sounds[index] = null;
    }

    private boolean stopSound() {
        try {
            if (sounds[currentIndex] == null)
                return false;
            sounds[currentIndex].stop();
            return true;
        } catch (Exception e) {
            System.out.println("stopSound " + e);
            return false;
        }
    }
}
