package b8

import json.TaggedWrapper

/** The one page-object store that every EditSession shares. */
object ObjectStoreHolder {
    @JvmField val instance = TaggedWrapper(0, null)
}
