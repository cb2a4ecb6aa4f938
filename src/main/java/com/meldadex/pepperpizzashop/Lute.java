/*
 * Plays the game's sound effects and background music. Construction builds a shared SoundPool and
 * loads every M.Sound value into it, and soundPoolMap records each value's ordinal against the
 * sample ID the pool returns; playSound later looks that ID up. Music runs through a single
 * MediaPlayer field, which startMusic replaces and stopMusic releases. Both playback paths first
 * check settings flags on World.w.k, and all loading and volume queries go through PPS.context.
 */
package com.meldadex.pepperpizzashop;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class Lute {
    public MediaPlayer mediaPlayer;
    /**
     * Static, so creating another Lute replaces the pool and map seen by every caller.
     */
    public static SoundPool soundPool;
    public static HashMap<Integer, Integer> soundPoolMap;

    public Lute() {
        // Up to four effects can sound at once, on the music stream, so the device's media volume
        // governs them.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();

        //Preload sounds
        for(M.Sound sound : M.Sound.values()) {
            // load returns a sample ID at once while decoding continues in the background, so a
            // sound played right after construction may not be ready yet.
            loadSound(sound);
        }
    }

    /**
     * Each case loads its raw resource at priority 1 and stores the returned sample ID under the
     * enum's ordinal; calling again for the same sound overwrites the entry with a new ID.
     */
    public void loadSound(M.Sound sound) {
        switch (sound) {
            case CHICAGOOVEN:
                soundPoolMap.put(M.Sound.CHICAGOOVEN.ordinal(), soundPool.load(PPS.context, R.raw.chicagooven, 1));
                break;
            case CHOPPER:
                soundPoolMap.put(M.Sound.CHOPPER.ordinal(), soundPool.load(PPS.context, R.raw.chopper, 1));
                break;
            case CUSTOMERENTER:
                soundPoolMap.put(M.Sound.CUSTOMERENTER.ordinal(), soundPool.load(PPS.context, R.raw.customerenter, 1));
                break;
            case CUSTOMEREXITFED:
                soundPoolMap.put(M.Sound.CUSTOMEREXITFED.ordinal(), soundPool.load(PPS.context, R.raw.customerexitfed, 1));
                break;
            case DOG:
                soundPoolMap.put(M.Sound.DOG.ordinal(), soundPool.load(PPS.context, R.raw.dog, 1));
                break;
            case DOUGHPRESS:
                soundPoolMap.put(M.Sound.DOUGHPRESS.ordinal(), soundPool.load(PPS.context, R.raw.doughpress, 1));
                break;
            case GAMEOVERLOSE:
                soundPoolMap.put(M.Sound.GAMEOVERLOSE.ordinal(), soundPool.load(PPS.context, R.raw.gameoverlose, 1));
                break;
            case GAMEOVERWIN:
                soundPoolMap.put(M.Sound.GAMEOVERWIN.ordinal(), soundPool.load(PPS.context, R.raw.gameoverwin, 1));
                break;
            case GOTFOOD:
                soundPoolMap.put(M.Sound.GOTFOOD.ordinal(), soundPool.load(PPS.context, R.raw.gotfood, 1));
                break;
            case MOOD2F:
                soundPoolMap.put(M.Sound.MOOD2F.ordinal(), soundPool.load(PPS.context, R.raw.mood2f, 1));
                break;
            case MOOD2M:
                soundPoolMap.put(M.Sound.MOOD2M.ordinal(), soundPool.load(PPS.context, R.raw.mood2m, 1));
                break;
            case MOOD3F:
                soundPoolMap.put(M.Sound.MOOD3F.ordinal(), soundPool.load(PPS.context, R.raw.mood3f, 1));
                break;
            case MOOD3M:
                soundPoolMap.put(M.Sound.MOOD3M.ordinal(), soundPool.load(PPS.context, R.raw.mood3m, 1));
                break;
            case MOOD4F:
                soundPoolMap.put(M.Sound.MOOD4F.ordinal(), soundPool.load(PPS.context, R.raw.mood4f, 1));
                break;
            case MOOD4M:
                soundPoolMap.put(M.Sound.MOOD4M.ordinal(), soundPool.load(PPS.context, R.raw.mood4m, 1));
                break;
            case OVEN:
                soundPoolMap.put(M.Sound.OVEN.ordinal(), soundPool.load(PPS.context, R.raw.oven, 1));
                break;
            case PASTA:
                soundPoolMap.put(M.Sound.PASTA.ordinal(), soundPool.load(PPS.context, R.raw.pasta, 1));
                break;
            case SALAD:
                soundPoolMap.put(M.Sound.SALAD.ordinal(), soundPool.load(PPS.context, R.raw.salad, 1));
                break;
            case SHOPCLOSE:
                soundPoolMap.put(M.Sound.SHOPCLOSE.ordinal(), soundPool.load(PPS.context, R.raw.shopclose, 1));
                break;
            case SODA:
                soundPoolMap.put(M.Sound.SODA.ordinal(), soundPool.load(PPS.context, R.raw.soda, 1));
                break;
            case SOUP:
                soundPoolMap.put(M.Sound.SOUP.ordinal(), soundPool.load(PPS.context, R.raw.soup, 1));
                break;
            case TAP:
                soundPoolMap.put(M.Sound.TAP.ordinal(), soundPool.load(PPS.context, R.raw.tap, 1));
                break;
            case TOUCHEND:
                soundPoolMap.put(M.Sound.TOUCHEND.ordinal(), soundPool.load(PPS.context, R.raw.touchend, 1));
                break;
        }
    }

    public void playSound(M.Sound sound) {
        if(World.w.k.settingsSound) {
            AudioManager audioManager = (AudioManager) PPS.context.getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales playback to the current media volume, e.g. a stream level of 6 out of a
            // maximum of 15 gives 0.4 for both channels.
            float volume = actualVolume / maxVolume;
            // Priority 1, loop count 0 so the effect plays once, rate 1f for normal speed.
            soundPool.play(soundPoolMap.get(sound.ordinal()), volume, volume, 1, 0, 1f);
        }
    }

    public void startMusic() {
        if(World.w.k.settingsMusic) {
            int resourceID;
            // Only the GAME window gets the game track; every other window value falls to the menu
            // track.
            switch(World.w.window_donotset) {
                case GAME:
                    resourceID = R.raw.game;
                    break;
                default:
                    resourceID = R.raw.menu;
                    break;
            }

            //Start track
            if(mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(PPS.context, resourceID);
            mediaPlayer.start();
            // Looping is set after start, so the track repeats until stopMusic or the next
            // startMusic releases it.
            mediaPlayer.setLooping(true);
        }
    }

    public void stopMusic() {
        // With no track held this does nothing; clearing the field lets startMusic build a fresh
        // player later.
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
