package com.yy.mobile.ui.curtain

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import java.util.WeakHashMap

/**
 * The curtain of one activity: publishes the play to show now; a play that ends is no longer the
 * current one.
 */
class CurtainPlayMaster private constructor() : LifecycleObserver {

    private val mCurrentPlay = MutableLiveData<CurtainPlay?>()

    val currentPlay: LiveData<CurtainPlay?>
        get() = mCurrentPlay

    fun requestPlay(play: CurtainPlay) {
        // setValue must run on the main thread. A new request replaces the current play outright.
        mCurrentPlay.value = play
    }

    fun requestPlayEnd(play: CurtainPlay) {
        // An identity check, so a replaced play that ends late does not clear the newer one.
        if (mCurrentPlay.value === play) {
            mCurrentPlay.value = null
        }
    }

    companion object {
        /**
         * Keys are weak, so a master goes once its activity is collected.
         */
        private val masters = WeakHashMap<Activity, CurtainPlayMaster>()

        @JvmStatic
        fun get(activity: Activity?): CurtainPlayMaster? = activity?.let { masters.getOrPut(it) { CurtainPlayMaster() } }
    }
}
