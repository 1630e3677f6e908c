/*
 * Displays the plays that CurtainPlayMaster publishes, stacking them in layers by level. After the
 * activity is created, it registers the master as a lifecycle observer and watches currentPlay.
 * For each emitted play it clears the container for that play's level and starts the play there; a
 * failure is logged and reported back through requestPlayEnd. Containers are created lazily, one
 * per level, and inserted under root_curtain in ascending level order, so higher levels come later
 * in child order and are drawn on top. Tearing down the view clears both lookup structures so a
 * recreated view starts empty.
 */
package com.yy.mobile.ui.curtain

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

open class CurtainComponent : Component<MvpPresenter<MvpView>?, MvpView?>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_component_curtain_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CurtainPlayMaster.get(activity)?.let { master ->
            lifecycle.addObserver(master)
            // Observing with this component as owner ties the subscription to its lifecycle, and
            // null emissions are ignored.
            master.currentPlay.observe(this, Observer { curtain ->
                curtain?.let { play ->
                    MLog.info(TAG, "[Curtain Status] play=${play.name()} be played of level is ${play.playOnLevelNumber()}")
                    try {
                        getContainerView(play.playOnLevelNumber()).apply {
                            // Clearing first leaves at most one play showing per level.
                            removeAllViews()
                            play.startPlay(this)
                        }
                    } catch (e: Exception) {
                        MLog.error(TAG, e)
                        master.requestPlayEnd(play)
                    }
                }
            })
        }
    }

    /**
     * The set and the map are kept in step: every level in the set has its container in the map.
     */
    private val sortKeyList = sortedSetOf<Int>()
    private val levelContainerViewMap = sortedMapOf<Int, FrameLayout>()

    // One container per level, inserted into the root in ascending level order
    fun getContainerView(level: Int): FrameLayout {
        if (!sortKeyList.contains(level)) {
            val view = FrameLayout(context ?: throw RuntimeException("context is null")).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                levelContainerViewMap[level] = this
            }
            sortKeyList.add(level)
            // For example, with levels {1, 5} present, adding 3 gives {1, 3, 5} and index 1, so
            // the new layer goes between them. This assumes root_curtain holds only these
            // containers.
            val index = sortKeyList.indexOf(level)
            MLog.info(TAG, "getContainerView# level " + level + " = index " + index)
            this.view!!.findViewById<FrameLayout>(R.id.root_curtain).addView(view, index)
            return view
        }
        // The non-null assertion relies on the set and the map being filled together above.
        return levelContainerViewMap[level]!!
    }

    override fun onDestroyView() {
        // Without clearing, getContainerView would hand back containers that belong to the
        // destroyed view hierarchy.
        view!!.findViewById<FrameLayout>(R.id.root_curtain).removeAllViews()
        sortKeyList.clear()
        levelContainerViewMap.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "CurtainPlay"
    }
}
