/*
 * Reads text aloud through the iFlytek cloud synthesizer and mirrors playback on checkable
 * buttons. init must run before speak: it registers with the speech service and creates the
 * synthesizer that the other methods check for null. speak stores the text, reapplies the voice
 * and output settings, and starts synthesis; the listener flips the button when playback begins
 * and ends. togglePause and stop drive the same synthesizer and buttons, and the paused flag
 * decides whether pause or resume comes next.
 */
package com.lorromex.aijiyuan._utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckedTextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.wrq.library.log.Logger;
import com.wrq.library.util.ToastUtils;

public class SpeechPlayer {
    /**
     * Kept so onCompleted can start the same text again after a clean finish.
     */
    private String textToSpeak; //待朗读文本
    private SpeechSynthesizer synthesizer;           //语音合成对象

    /**
     * The constructor sets only speakButton; togglePause and stop skip any button that is null.
     */
    private CheckedTextView speakButton, readButton, playButton;

    public SpeechPlayer(CheckedTextView button) {
        this.speakButton = button;
    }

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            if (i != ErrorCode.SUCCESS) {
                Logger.error("初始化失败,错误码：" + i);
            }
        }
    };

    //2.合成监听器
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {

        //开始播放
        @Override
        public void onSpeakBegin() {
            // Flips rather than sets the checked state, so what the state means depends on how the
            // button stood before playback began.
            speakButton.setChecked(!speakButton.isChecked());
        }

//缓冲进度回调
//percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        //暂停播放
        @Override
        public void onSpeakPaused() {

        }

//播放进度回调
//     percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        //恢复播放
        @Override
        public void onSpeakResumed() {

        }

        //结束播放
        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                ToastUtils.showToast("朗读完成");
                // After a clean finish the same text starts again from the beginning, and
                // togglePause pauses it when paused was false, leaving it ready to replay on the
                // next resume. togglePause flips the button once and the line below flips it
                // again.
                speak(textToSpeak);
                togglePause();
            }
            speakButton.setChecked(!speakButton.isChecked());
        }

        //扩展用接口
        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Runs before every startSpeaking, and every run writes to the same tts.wav under msc on
     * external storage.
     */
    private void configureParams() {
        // Clearing PARAMS first drops earlier settings, so each speak starts from the same
        // configuration.
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
// 设置发音人
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
// 设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, "50");
// 设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
// 设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "50");
// 设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, String.valueOf(AudioManager.STREAM_MUSIC));
// 播放时请求音频焦点
        synthesizer.setParameter("request_audio_focus", "true");
//音频合成格式
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
// 设置合成音频保存路径
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/" + "tts" + ".wav");
    }

    public SpeechPlayer init(Context context) {
        // Registers the app with the speech service and must come before createSynthesizer; speak
        // treats a null synthesizer as a failed setup.
        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=your_app_id" + "," + SpeechConstant.ENGINE_MODE + "=" + SpeechConstant.MODE_MSC);
//1.创建SpeechSynthesizer对象, 第二个参数：本地合成时传InitListener
        synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
        return this;
    }

    public SpeechPlayer speak(String speech) {
        this.textToSpeak = speech;
        if (synthesizer == null) {
            Logger.error("创建对象失败，请确认 libmsc.so 放置正确，\n" +
                    " 且有调用 createUtility 进行初始化");
            // Returns null instead of this, so callers that chain on the result must check it.
            return null;
        }
        configureParams();
//3.开始合成
        int code = synthesizer.startSpeaking(speech, synthesizerListener);
        // A non-success code is only logged; the text stays stored and the button is left as it
        // is.
        if (code != ErrorCode.SUCCESS) {
            Logger.error("语音合成失败,错误码: " + code);
        }
        return this;
    }

    /**
     * Starts false, and only togglePause changes it.
     */
    private boolean paused;

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            // Sets the button checked rather than flipping it, so after stop the button is in a
            // fixed state whatever came before.
            synthesizer.destroy();
            if (speakButton != null) {
                speakButton.setChecked(true);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void togglePause() {
        if (synthesizer == null) {
            return;
        }
        if (speakButton != null) {
            speakButton.setChecked(!speakButton.isChecked());
        }
        if (readButton != null) {
            readButton.setChecked(!readButton.isChecked());
        }
        if (playButton != null) {
            playButton.setChecked(!playButton.isChecked());
        }

        // paused holds the current state: when true, playback resumes and the flag clears; when
        // false, the flag is set and playback pauses.
        if (paused) {
            synthesizer.resumeSpeaking();
            paused = false;
        } else {
            paused = true;
            synthesizer.pauseSpeaking();
        }
    }

}
