/*
 * Starts document loading from the view model. loadDocument launches a coroutine that calls
 * SaveFileNameCoroutineKt.saveFileName with this view model, the path and the sort bean.
 */
package app.document;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.base2.ViewModelRegistry;
import app.pdf.model.PopUpSortBean;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ViewModel holding a result live data; launches
 * saveFileName (SaveFileNameCoroutine.kt) in the view model scope.
 */
public final class DocumentViewModel extends ViewModelRegistry {
    public boolean initialized;
    public final MutableLiveData resultLiveData = new MutableLiveData();

    public final void loadDocument(String docPath, PopUpSortBean sortBean) {
        // The coroutine runs in viewModelScope, so it is cancelled when this view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> SaveFileNameCoroutineKt.saveFileName(this, docPath, sortBean, completion));
    }
}
