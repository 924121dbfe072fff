package com.valtator.render

interface VideoAdPlayer {
    val volume: Int
    var playWhenReady: Boolean

    /**
     * Opportunity for the VideoAdPlayer to perform any expensive operations
     * needed before the player is ready to receive an ad to prepare. i.e.
     * creating network connections or creating a player.
     */
    fun makePlayerAvailable()

    /**
     * Informs the VideoAdPlayer that a new VAST document should be loaded.
     */
    fun loadAd(vastDocument: VastDocument)

    /**
     * Opportunity for the VideoAdPlayer to perform any expensive operations needed
     * before playback begins, i.e. loading video into memory.
     */
    fun prepareToPlay(vastDocument: VastDocument)

    /**
     * Tells the VideoAdPlayer to start playback and pause at the first frame.
     */
    fun pauseAtFirstFrame()

    /**
     * Tells the VideoAdPlayer that objects related to the player can be cleaned up.
     */
    fun release()
}
