package app.state

/** The holder that ActionFactory(13) creates when first asked for (a lazy initialiser). */
class ValueHolder
