package app.ellipsize;

import app.pdf.model.PopUpSortBean;

import app.reflect.GenericTypeWrapper;

/**
 * Type holder for {@link PopUpSortBean}.
 */
public final class ItemSignal extends GenericTypeWrapper<PopUpSortBean> { }
