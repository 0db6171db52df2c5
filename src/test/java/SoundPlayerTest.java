/*
 * Checks that the sound player keeps at most one tone alive, releasing the previous one on each
 * play and on stopCurrent, and plays nothing when sound is off.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SoundPlayerTest {
    private final Midlet midlet = MidletTest.start("menu.jad");
    private final SoundPlayer player = midlet.soundPlayer;

    @Test
    public void playReleasesPreviousTone() {
        for (int i = 0; i < 5; i++) {
            player.play(i, 1);
            assertNotNull(player.sounds[i]);
            assertEquals(i, player.currentIndex);
            if (i > 0) {
                // Playing tone i must release and clear slot i - 1.
                assertNull(player.sounds[i - 1]);
            }
        }
    }

    @Test
    public void soundOffPlaysNothing() {
        ((GameCanvas) midlet.canvas).options[0] = 0;
        player.play(1, 1);
        assertNull(player.sounds[1]);
        assertEquals(0, player.currentIndex);
    }

    @Test
    public void stopCurrentReleasesTone() {
        player.play(2, 1);
        player.stopCurrent();
        assertNull(player.sounds[2]);
    }
}
