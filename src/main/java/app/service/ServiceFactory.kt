package app.service

import androidx.lifecycle.MutableLiveData

/** A view model's observable state: what a task posts, the screen observes. */
class ServiceFactory : MutableLiveData<Any?>()
