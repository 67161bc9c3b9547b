/*
 * Holds one engine for the whole process in a static field. It is built on the application
 * context, so it keeps no activity alive. speak does nothing until init has run, or when the text
 * is null, and the engine's init status is not checked.
 */
package com.normevo.greyocc.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * One text-to-speech engine for the app. init starts it once; speak reads a text aloud,
 * replacing whatever is being spoken.
 */
public class TTS {

    private static TextToSpeech textToSpeech;

    public static void init(final Context context) {
        // Later init calls keep the first engine, whatever context they pass.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        }
    }

    public static void speak(final String text) {
        if (textToSpeech != null && text != null) {
            // QUEUE_FLUSH drops anything queued or playing, so the newest text always wins.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }
}
