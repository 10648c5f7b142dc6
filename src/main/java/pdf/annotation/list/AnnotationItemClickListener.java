/*
 * Handles taps on rows of the annotation tool list, which shows TreeNode entries from the
 * adapter's flat item list. A type of 0 handles tool type rows. After a 500 ms debounce it sets
 * the PDF view's annotation mode and the tracker to the row's tool, or back to none. It then
 * collapses other open nodes at the same level, and finally expands or collapses the tapped node.
 * Any other type handles property rows by opening a 600 dp panel dialog on the current activity
 * with pen, marker, text or eraser settings. The mode switch, the collapsing and the panels need
 * the adapter's callback, which carries the menu, PDF view and recycler view; the final expand or
 * collapse of the tapped node runs without it.
 */
package pdf.annotation.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.annotation.ui.AnnotationPropLayout;
import app.annotation.ui.AnnotationTypeLayout;
import annotationpanel.AnnotationPainter;
import annotationpanel.ViewRunnable;
import app.activity.ActivityHolder;
import app.markup.EditStateHolder;
import app.annotate.AnnotationSizeAdapter;
import listener.AnnotationModeChangeListener;
import app.pdf.edit.AnnotationHolder;
import panel.PanelDialog;
import panel.PanelListener;
import app.font.model.PageSlot;
import app.dormeno.AnnotationToolTracker;
import app.util3.ScreenUtils;
import viewholder.ToolHolder;
import treelist.AdapterCallback;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotateEraserView;
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationMarkerPenView;
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationPencilView;
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationTextView;
import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;

public final class AnnotationItemClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick: 0 for tool type rows, any other value for property rows.
	 */
	public final int type;
	public final AnnotationAdapter adapter;
	/**
	 * Its itemView tag holds the time of the last accepted click, which the debounce reads and
	 * rewrites.
	 */
	public final RecyclerView.ViewHolder holder;
	
	public AnnotationItemClickListener(AnnotationAdapter adapter, RecyclerView.ViewHolder holder, int type) {
		this.type = type;
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View v) {
		AdapterCallback listener;
		switch (this.type) {
			case 0: {
				AnnotationAdapter adapter = this.adapter;
				RecyclerView.ViewHolder holder = this.holder;
				ArrayList itemList = adapter.items;
				// The row is looked up at click time through getLayoutPosition, so the node
				// matches where the row sits now, not where it was bound.
				TreeNode node = (TreeNode) itemList.get(holder.getLayoutPosition());
				try {
					//在500ms内不能重复点击
					long tag = (long) holder.itemView.getTag();
					if (System.currentTimeMillis() - tag < 500) {
						return;
					}
				} catch (Exception e) {
					holder.itemView.setTag(System.currentTimeMillis());
				}
				// Stamped on every accepted tap, so the window always counts from the latest one.
				holder.itemView.setTag(System.currentTimeMillis());
				
				listener = adapter.callback;
				if (listener != null) {
					// The adapter's callback holds the menu and the tool bar's list.
					AdapterCallback clickHandler = listener;
					AnnotationMenu menu = clickHandler.menu;
					// Only tool type rows change the annotation mode. isExpand still holds the
					// pre-tap value here, so false means this tap opens the node and selects its
					// tool.
					if (holder.getItemViewType() == R.layout.item_annotation_type) {
						if (!node.isExpand) {
							AnnotationTypeLayout item = (AnnotationTypeLayout) node.content;
							if (menu.pdfView != null) {
								// Both selection holders are cleared before the mode changes, and
								// only when a PDF view exists.
								EditStateHolder.instance.clearSelection();
								AnnotationHolder.state.clearSelection();
								menu.pdfView.setAnnotationMode(item.item.page);
							}
							// The mode listener is expected to be an AnnotationToolTracker; any
							// other implementation makes this cast throw ClassCastException.
							AnnotationModeChangeListener modeListener = menu.annotationModeListener;
							if (modeListener != null) {
								((AnnotationToolTracker) modeListener).trackAnnotationTool(item.item.page);
							}
							// Leaf rows get a transparent background and rows with children get
							// the left-panel tool colour; the indicator is shown in both cases.
							if (node.isLeaf()) {
								((ToolHolder) holder).setBackgroundRes(R.color.transparent);
							} else {
								((ToolHolder) holder).setBackgroundRes(R.color.bg_annotation_tool_left);
							}
							((ToolHolder) holder).indicator.setVisibility(View.VISIBLE);
						} else {
							// Tapping an open node turns tools off: mode and tracker both go to
							// none, and only the edit-state selection is cleared, not the
							// AnnotationHolder one.
							if (menu.pdfView != null) {
								menu.pdfView.setAnnotationMode(AnnotationTool.none);
							}
							AnnotationModeChangeListener modeListener = menu.annotationModeListener;
							if (modeListener != null) {
								((AnnotationToolTracker) modeListener).trackAnnotationTool(AnnotationTool.none);
							}
							EditStateHolder.instance.clearSelection();
							((ToolHolder) holder).setBackgroundRes(R.color.transparent);
							((ToolHolder) holder).indicator.setVisibility(View.INVISIBLE);
						}
					}
					// Accordion step: before this node opens, every other open node at its level
					// is collapsed. For a root node the level is every entry in adapter2.items
					// without a parent; otherwise it is the parent's childList.
					if (!node.isExpand) {
						AnnotationAdapter adapter2 = menu.adapter;
						// The visible list is captured before any removal, so DiffUtil can compare
						// the old and collapsed lists and notify the adapter of each removed
						// range.
						ArrayList oldItems = adapter2.getVisibleNodes();
						//展开逻辑
						TreeNode parent = node.parent;
						if (parent == null) {
							ArrayList<TreeNode> dataArr = new ArrayList<>();
							for (TreeNode temp : (ArrayList<TreeNode>) adapter2.items) {
								if (temp.parent == null) {
									dataArr.add(temp);
								}
							}
							
							for (TreeNode child : dataArr) {
								if (child.isExpand && !child.equals(node)) {
									adapter2.removeChildren(child, true);
								}
							}
						} else {
							for (TreeNode child : (ArrayList<TreeNode>) parent.childList) {
								if (!child.equals(node)) {
									if (child.isExpand) {
										adapter2.removeChildren(child, true);
									}
								}
							}
						}
						DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MarkupState(adapter2, oldItems));
						result.dispatchUpdatesTo(adapter2);
					}
					// Scrolls to the row after the tapped one, which for an opening node is where
					// its first child is inserted.
					int newPosition = (holder.getAdapterPosition() + 1);
					clickHandler.recyclerView.scrollToPosition(newPosition);
				}
				//收起，展开逻辑
				if (!node.isLeaf()) {
					if (!node.isExpand) {
						int index = itemList.indexOf(node) + 1;
						// insertChildren and removeChildren return how many rows they changed, and
						// that count sizes the range notice.
						int addChildCount = adapter.insertChildren(node, index);
						adapter.notifyItemRangeInserted(index, addChildCount);
					} else {
						int index = itemList.indexOf(node) + 1;
						int removeChildCount = adapter.removeChildren(node, true);
						adapter.notifyItemRangeRemoved(index, removeChildCount);
					}
				}
				break;
			}
			default: {
				AnnotationAdapter adapter = this.adapter;
				RecyclerView.ViewHolder holder = this.holder;
				TreeNode node = (TreeNode) adapter.items.get(holder.getLayoutPosition());
				listener = adapter.callback;
				if (listener != null) {
					holder.getLayoutPosition();
					AdapterCallback clickHandler = listener;
					// For property rows the node's content is an AnnotationPropLayout. Its item
					// carries the tool and an index, which the pen panels use as their starting
					// colour.
					if (holder.getItemViewType() == R.layout.item_annotation_prop) {
						AnnotationPropLayout layout = (AnnotationPropLayout) node.content;
						PageSlot item = layout.item;
						AnnotationMenu menu = clickHandler.menu;
						if (item != null) {
							AnnotationTool mode = item.page;
							// The tool's ordinal is mapped through AnnotationModeSwitchMap to a
							// case number; any number other than 1 to 8 does nothing.
							switch (AnnotationModeSwitchMap.$SwitchMap$annotation$AnnotationMode[mode.ordinal()]) {
								case 1:
								case 2:
								case 3:
								case 4:
									// These tools share AnnotationPainter, which gets the context,
									// the tool, the menu and the item's index.
									AnnotationPainter.show(menu.context, mode, menu, item.index);
									break;
								case 5: {
									AnnotationTool pencil = AnnotationTool.pencil;
									// Width is the saved value under the pencil's name, defaulting
									// to thinStrokeWidth; the colour comes from the item.
									float size = PdfUtils.getAnnotationWidth(pencil.name(), AnnotationDefaults.thinStrokeWidth);
									PdfUtils.getAnnotationAlpha(pencil.name(), AnnotationDefaults.alphaHalf);
									Context context = menu.context;
									PDFView pdfView = menu.pdfView;
									int color = item.index;
									// Tool, PDF view, colour and width are set before setupView,
									// and the menu after it; the other panels follow the same
									// order.
									AnnotationPencilView view = new AnnotationPencilView(context);
									view.annotation = mode;
									view.pdfView = pdfView;
									view.selectedColor = color;
									view.widthValue = size;
									view.customMode = false;
									view.setupView(context);
									view.setAnnotationMenu(menu);
									// Every panel is 600 dp tall, is not cancelable, and is
									// prepared before it is shown on the current activity.
									int height = ScreenUtils.dpToPxInt(600);
									PanelDialog dialog = PanelDialog.create(new ViewRunnable(view, 0));
									dialog.setListener(new PanelListener(7));
									dialog.cancelable = false;
									dialog.height = height;
									dialog.prepare();
									dialog.show(ActivityHolder.currentActivity());
									break;
								}
								case 6: {
									AnnotationTool markerPen = AnnotationTool.markerPen;
									float size = PdfUtils.getAnnotationWidth(markerPen.name(), AnnotationDefaults.handleSize);
									// Unlike the pencil, the marker also passes its saved alpha,
									// defaulting to alphaHalf, and its width defaults to
									// handleSize.
									float alpha = PdfUtils.getAnnotationAlpha(markerPen.name(), AnnotationDefaults.alphaHalf);
									Context context = menu.context;
									PDFView pdfView = menu.pdfView;
									int color = item.index;
									AnnotationMarkerPenView view = new AnnotationMarkerPenView(context);
									view.annotation = mode;
									view.pdfView = pdfView;
									view.selectedColor = color;
									view.widthValue = size;
									view.alphaValue = alpha;
									view.customMode = false;
									view.setupView(context);
									view.setAnnotationMenu(menu);
									int height = ScreenUtils.dpToPxInt(600);
									PanelDialog dialog = PanelDialog.create(new ViewRunnable(view, 1));
									dialog.setListener(new PanelListener(3));
									dialog.cancelable = false;
									dialog.height = height;
									dialog.prepare();
									dialog.show(ActivityHolder.currentActivity());
									break;
								}
								case 7: {
									Context context = menu.context;
									PDFView pdfView = menu.pdfView;
									AnnotationTool text = AnnotationTool.text;
									String name = text.name();
									// Text colour comes from saved prefs, not from the item's colour as
									// the pen panels use.
									int color = PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, name);
									// Font size is read through getAnnotationWidth under the text
									// tool's name, defaulting to fontSizeSmall.
									float size = PdfUtils.getAnnotationWidth(text.name(), AnnotationDefaults.fontSizeSmall);
									AnnotationTextView view = new AnnotationTextView(context);
									view.annotation = mode;
									view.pdfView = pdfView;
									view.selectedColor = color;
									view.widthValue = size;
									view.customMode = false;
									view.setupView(context);
									view.setAnnotationMenu(menu);
									int height = ScreenUtils.dpToPxInt(600);
									PanelDialog dialog = PanelDialog.create(new ViewRunnable(view, 2));
									dialog.setListener(new PanelListener(4));
									dialog.cancelable = false;
									dialog.height = height;
									dialog.prepare();
									dialog.show(ActivityHolder.currentActivity());
									break;
								}
								case 8: {
									Context context = menu.context;
									AnnotateEraserView view = new AnnotateEraserView(context);
									// The eraser takes no tool, colour or width. It starts with
									// empty size and type option lists and a new size adapter, all
									// set before setupViews.
									view.sizeOptions = new ArrayList<>();
									view.typeOptions = new ArrayList<>();
									view.sizeAdapter = new AnnotationSizeAdapter();
									view.setupViews(context);
									view.setAnnotationMenu(menu);
									int height = ScreenUtils.dpToPxInt(600);
									PanelDialog dialog = PanelDialog.create(new ViewRunnable(view, 3));
									dialog.setListener(new PanelListener(5));
									dialog.cancelable = false;
									dialog.height = height;
									dialog.prepare();
									dialog.show(ActivityHolder.currentActivity());
									break;
								}
								default:
									break;
							}
						}
					}
				}
				break;
			}
		}
	}
}
