/*
 * Plays short sound effects through a SoundPool, and looped background music plus a one-off MP3
 * through two separate MediaPlayers, all held by one lazily created shared instance. Effects sound
 * only while the stored "set_sound" preference is true. setBackMusicDataSource writes that
 * preference as true once the music is prepared, stop writes it as false, and the NotSetShare
 * variants leave it alone. Both players prepare asynchronously and start inside their prepared
 * callbacks. The stop methods release the player and null the field, so the next setup call builds
 * a fresh one.
 */
package com.garvador.iam80s.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效播放辅助类
 */
public class SoundEffectUtil {
    /**
     * Maps each registered raw resource id to the sample id that SoundPool.load returned for it;
     * playSounds and stopSounds look sounds up by resource id through this map.
     */
    private SoundPool sp;// 声明一个SoundPool的引用
    private HashMap<Integer, Integer> spMap;// 建立一个HashMap用于存放音频流的id
    private MediaPlayer mediaPlayer;
    /**
     * Holds the last resource id passed to setId.
     */
    private int id;
    private static SoundEffectUtil instance;
    /**
     * Second player, used only for MP3 playback, so an MP3 can run alongside the background music
     * in mediaPlayer.
     */
    private MediaPlayer MP3mediaPlayer;
    /**
     * Set true when an MP3 starts and false when it completes or is stopped, so callers can poll
     * it with getMP3PlayState.
     */
    private boolean isMP3Playing = false;

    public SoundEffectUtil() {
        spMap = new HashMap<Integer, Integer>();
        // Allows up to 8 effect streams at once, on the music stream so they follow the media
        // volume.
        sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 5);
        // The field has no initializer, so it is always null at this point and a player is always
        // created here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        //音效存储
        spMap.put(R.raw.energy_empty, sp.load(MyApplication.getContext(), R.raw.energy_empty, 1));
        // Like the entry above, load returns a sample id at once while decoding continues in the
        // background, and the map keeps that id under the resource id.
        spMap.put(R.raw.next_lesson, sp.load(MyApplication.getContext(), R.raw.next_lesson, 1));
        spMap.put(R.raw.select_menu, sp.load(MyApplication.getContext(), R.raw.select_menu, 1));
        spMap.put(R.raw.success, sp.load(MyApplication.getContext(), R.raw.success, 1));
        spMap.put(R.raw.tips_right_up, sp.load(MyApplication.getContext(), R.raw.tips_right_up, 1));
        spMap.put(R.raw.wrong_option, sp.load(MyApplication.getContext(), R.raw.wrong_option, 1));
    }

    /**
     * Created on first call. The second null check inside the lock stops two threads that both
     * passed the first check from each building an instance.
     */
    public static SoundEffectUtil getInstance() {
        if (instance == null) {
            synchronized (SoundEffectUtil.class) {
                if (instance == null) {
                    instance = new SoundEffectUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 播放Sound
     */
    public void playSounds(int sound, int number) {
        // The effect is skipped entirely unless sound is enabled in preferences.
        if (isSetSoundRun()) {
            AudioManager am = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            //(1)返回当前AudioManager对象的最大音乐音量值
            float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //(2)返回当前AudioManager对象的音乐音量值
            float audioCurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Scales the effect to the current media volume. For example, volume 6 of a maximum 15
            // gives 0.4 on both channels.
            float volumeRatio = audioCurrentVolume / audioMaxVolume;
            // number is passed as the loop count, where 0 plays once, and the priority and rate
            // are both 1. A resource id that was never registered makes get return null, and
            // unboxing it throws a NullPointerException.
            sp.play(spMap.get(sound), volumeRatio, volumeRatio, 1, number, 1);
        }
    }

    /**
     * 停止播放音频
     */
    public void stopSounds(int sound) {
        // Looks up the id through the same map, so an unregistered resource id throws here too.
        sp.pause(spMap.get(sound));
    }

    public int getId() {
        return id;
    }

    /**
     * 设置音乐文件的id
     */
    public void setId(int id) {
        // Lets callers register a raw resource beyond the six built-in ones so playSounds can use
        // it. Registering the same id again replaces its stored sample id.
        spMap.put(id, sp.load(MyApplication.getContext(), id, 1));
        this.id = id;
    }

    /**
     * 获取音乐的播放时长
     */
    public int getRecordTime() {
        int currentTime = 0;
        if (mediaPlayer != null) {
            // Gives the duration of the background track in milliseconds, or 0 once the player has
            // been released to null.
            currentTime = mediaPlayer.getDuration();
        }
        return currentTime;
    }

    /**
     * 音乐文件是否正在播放
     */
    public boolean isRun() {
        boolean isRun = false;
        if (mediaPlayer != null) {
            isRun = mediaPlayer.isPlaying();
        }
        return isRun;
    }

    /**
     * MP3音乐文件是否正在播放
     */
    public boolean isMp3Run() {
        boolean isRun = false;
        if (MP3mediaPlayer != null) {
            isRun = MP3mediaPlayer.isPlaying();
        }
        return isRun;
    }

    /**
     * 获取声音设置是否开启
     */
    public boolean isSetSoundRun() {
        // Defaults to false when the key was never stored, so effects stay silent until background
        // music is first started with setBackMusicDataSource.
        return SharedPreferencesUtils.getInstance().getBoolean("set_sound", false);
    }

    /**
     * 设置背景音乐资源并准备播放，同时保存声音开启状态
     */
    public void setBackMusicDataSource() {
        // The field is null after stop or stopNotSetShare released the previous player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            // reset puts the player back to idle, which setDataSource requires, even if it is
            // currently playing.
            mediaPlayer.reset();
            //播放资源包中的音频
            AssetFileDescriptor descriptor = MyApplication.getContext().getAssets().openFd("bg_music.mp3");
            // The start offset and declared length pick the asset's bytes out of the packaged
            // file's descriptor.
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
            descriptor.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    //准备完成后开始播放，并记录声音已开启
                    mediaPlayer.start();
                    // The preference is written only after a successful prepare, so a failed
                    // prepare leaves it unchanged.
                    SharedPreferencesUtils.getInstance().putBoolean("set_sound", true);
                    SharedPreferencesUtils.getInstance().commit();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the asset cannot be opened, the error is printed and no music plays.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setBackMusicDataSource, but without writing the preference, so the user's
     * sound setting is kept.
     */
    public void setBackMusicDataSourceNotSetShare() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        try {
            mediaPlayer.reset();
            //播放资源包中的音频
            AssetFileDescriptor descriptor = MyApplication.getContext().getAssets().openFd("bg_music.mp3");
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
            descriptor.close();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    //准备完成后开始播放
                    mediaPlayer.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置MP3资源（Assets中的文件或传入的路径）并准备播放
     */
    public void setMp3DataSource(String name, int isInstalled) {
        if (MP3mediaPlayer == null) {
            MP3mediaPlayer = new MediaPlayer();
            MP3mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // An isInstalled of 1 treats name as an asset path and 0 treats it as a path or URI
        // string; any other value does nothing.
        if (isInstalled == 1) {
            try {
                MP3mediaPlayer.reset();
                //使用Assets里面的资源进行播放
                AssetFileDescriptor descriptor = MyApplication.getContext().getAssets().openFd(name);
                MP3mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
                descriptor.close();
                MP3mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        //准备完成后开始播放
                        MP3mediaPlayer.start();
                        // The flag turns true only once playback has actually started, not when
                        // the source is set.
                        setMP3PlayState(true);
                    }
                });
                MP3mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        setMP3PlayState(false);

                    }
                });
                MP3mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (isInstalled == 0) {
            //使用传入的路径的资源
            try {
                MP3mediaPlayer.reset();
                // name is handed directly to the player as a path or URI string.
                MP3mediaPlayer.setDataSource(name);
                MP3mediaPlayer.prepareAsync();
                MP3mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        //准备完成后开始播放
                        MP3mediaPlayer.start();
                        setMP3PlayState(true);
                    }
                });
                MP3mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        setMP3PlayState(false);

                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also called from the prepared and completion callbacks to keep the flag in step with the
     * player.
     */
    public void setMP3PlayState(boolean isPlay) {
        isMP3Playing = isPlay;
    }

    //获取Mp3状态
    public boolean getMP3PlayState() {
        return isMP3Playing;
    }


    /**
     * 停止MP3
     */
    public void stopMP3() {
        // Completion does not fire when playback is stopped, so the flag is cleared here
        // explicitly.
        if (MP3mediaPlayer != null) {
            // The player is released and cleared, so the next setMp3DataSource call creates a new
            // one.
            MP3mediaPlayer.stop();
            MP3mediaPlayer.reset();
            MP3mediaPlayer.release();
            MP3mediaPlayer = null;
            setMP3PlayState(false);
        }
    }

    /**
     * 停止背景音乐，并记录声音已关闭
     */
    public void stop() {
        // The preference is set to false even when no player existed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        SharedPreferencesUtils.getInstance().putBoolean("set_sound", false);
        SharedPreferencesUtils.getInstance().commit();
    }

    public void stopNotSetShare() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The player is kept rather than released, but a stopped MediaPlayer must be prepared again
     * before start; setBackMusicDataSource does this by resetting and preparing it.
     */
    public void stopNotRelease() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}
