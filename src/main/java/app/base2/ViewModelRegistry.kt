package app.base2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: the UI events that KndBaseVmActivity and KndBaseVmFragment observe
 * (loading holds a LoadingDialogEntity).
 */
open class ViewModelRegistry : ViewModel() {
    val scheduleHelper = UiEvents()

    class UiEvents {
        val loading = MutableLiveData<Any?>()
        val pages = MutableLiveData<Any?>()
        val messages = MutableLiveData<Any?>()
        val finishes = MutableLiveData<Any?>()
    }
}
