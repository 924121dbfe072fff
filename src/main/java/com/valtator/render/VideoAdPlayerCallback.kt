package com.valtator.render

/**
 * A VideoAdPlayerCallback is used to notify NimbusSDK of specific events that can occur during playback
 */
interface VideoAdPlayerCallback {
    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onAdNotReady(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onLoaded(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onBuffering(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onPlay(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onPause(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onResume(mediaInfo: VastDocument) = Unit

    /**
     * @param mediaInfo The VastDocument from the callback event
     */
    fun onEnded(mediaInfo: VastDocument) = Unit


    /**
     * This method can be used by the VideoAdPlayer to notify of an error during playback.
     *
     * @param mediaInfo The VastDocument from the callback event
     * @param error The [VastError] that occurred during playback in the VideoAdPlayer
     */
    fun onError(mediaInfo: VastDocument, error: VastError)

    /**
     * This method can be used by the VideoAdPlayer to notify of a volume change during playback
     *
     * @param mediaInfo The VastDocument from the callback event
     * @param volume An Integer representing current volume that should be displayed to the user.
     */
    fun onVolumeChanged(mediaInfo: VastDocument, volume: Int) = Unit

    /**
     * This method can be used by the VideoAdPlayer to update the progress of playback.
     *
     * @param position The elapsed playback time
     * @param duration The duration of the video
     */
    fun onProgressUpdate(position: Long, duration: Long) = Unit
}
