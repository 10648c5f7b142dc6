package app.event2

/** Posted on EventBus to have every open BaseActivity recreate itself. */
class ReCreateEvent
