// Stand-in for MMKV's ParcelableMMKV (an instance's ashmem descriptors handed between processes):
// holds what TypedParcelCreator reads from the parcel.
package com.tencent.mmkv

class ParcelableMMKV(val ashmemFD: Int, val ashmemMetaFD: Int, val mmapID: String?, val cryptKey: String?)
