/*
 * Base fragment that stays subscribed to EventBus from onCreateView until onDestroy and calls
 * initData once its view exists. It also tracks the first resume after each view creation through
 * isFirstResume.
 */
package app.base2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import org.greenrobot.eventbus.ThreadMode
import app.event2.MessageEvent
import app.util3.LogUtils
/**
 * Fragment基类：注册事件总线，并在首次恢复时向视图投递任务。
 */
abstract class BaseFragment : Fragment() {

    var rootView: View? = null
    var isFirstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // This is reset for every new view; the registration above is guarded because onCreateView
        // can run again before onDestroy, and a second register would throw.
        isFirstResume = true
        LogUtils.log(this::class.java.simpleName)
        // A rootView set by a subclass is returned unchanged.
        return rootView ?: inflater.inflate(0, container, false)
    }

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
    }

    final override fun onResume() {
        super.onResume()
        // The flag is cleared only if the lifecycle reports STARTED during this call.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (isFirstResume) {
                isFirstResume = false
                view?.post { }
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {

    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host context is an AppCompatActivity.
        val activity: AppCompatActivity = context as AppCompatActivity
    }
}
