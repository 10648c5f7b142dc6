package v0

import androidx.lifecycle.ViewModel

/** The application-wide view model that BaseApplication creates in its ViewModelStore. */
class AppViewModel : ViewModel()
