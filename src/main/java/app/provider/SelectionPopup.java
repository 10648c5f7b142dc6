/*
 * Context popup over a PDFView; its fixed mode decides which page it tracks, where it is placed
 * and which action each button queues. showAt stores the view, registers this object as the view's
 * pageEventHolder.toggleHandler, and shows or moves popupWindow at a rectangle. While it is
 * registered, toggle re-checks the tracked page and either moves the popup or clears the
 * selection. onClick queues an action built from this popup and a small index, then unregisters
 * and dismisses, so popupWindow must be assigned before either method is used.
 */
package app.provider;

import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import app.action.ActionRunnable;
import app.color.ColorMenuAction;
import app.font.charset.PdfUtils;
import app.highlight.AreaHighlightTask;
import app.highlight.HighlightSelectionTask;
import app.util3.Logger2;
import app.markup.AnnotStateHolder;
import app.markup.AnnotationManager;
import app.markup.EditStateHolder;
import app.markup.InkDrawHolder;
import app.markup.MarkPenTool;
import app.markup.MarkupHolder;
import app.markup.RenderStateHolder;
import app.prop.PropAltClickAction;
import app.prop.PropClickAction;
import app.selection.SelectionTask;
import pdf.annotate.note.ToggleHandler;
import pdf.load.PopupPlacement;

public final class SelectionPopup implements ToggleHandler, View.OnClickListener {
	/**
	 * Assigned from outside; showAt and onClick use it without a null check, so it must be set
	 * before the popup is shown or clicked.
	 */
	public PopupWindow popupWindow;
	/**
	 * Passed unchanged to PopupPlacement with the rectangle, in both the show and update paths.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Null until the first showAt with non-null arguments; while it is null, onClick queues no
	 * action but still dismisses the popup.
	 */
	public PDFView pdfView;
	/**
	 * PopupAction reads these when it runs, not when it is queued, so changes made before the
	 * queued action executes are seen.
	 */
	public long rangeStart;
	public long rangeEnd;
	/**
	 * Fixed at construction; toggle, showAt and onClick each switch on it, and any value other
	 * than 0 to 6 takes their default branch.
	 */
	public final int mode;

	public SelectionPopup(int mode) {
		this.mode = mode;
	}

	/**
	 * Each mode checks its own page source: modes 0, 1, 6 and default use the edit state's current
	 * page, 2 the markup state's selected page, 3 the annotation state's page, 4 the render
	 * state's page index and 5 the ink tool's page. A visible page moves the popup with show
	 * false, and an out-of-view page clears the edit selection instead.
	 */
	@Override
	public final void toggle() {
		switch (mode) {
		case 0: {
			PDFView pdfView = this.pdfView;
			AnnotationManager annotationManager = EditStateHolder.instance;
			if (!PopupPlacement.isPageOutOfView(pdfView, annotationManager.getCurrentPage())) {
				RectF rect = annotationManager.getSelectionBounds(this.pdfView);
				// Only mode 0 logs the rectangle; the log does not affect placement.
				Logger2.log("text Window originListRect " + rect);
				showAt(this.pdfView, rect, false);
			} else {
				annotationManager.clearSelection();
			}
			return;
		}
		case 1: {
			PDFView pdfView = this.pdfView;
			AnnotationManager annotationManager = EditStateHolder.instance;
			if (!PopupPlacement.isPageOutOfView(pdfView, annotationManager.getCurrentPage())) {
				RectF rect = annotationManager.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				annotationManager.clearSelection();
			}
			return;
		}
		case 2:
			// The page comes from the markup state, but the bounds still come from the edit
			// state's selection; modes 3 and 4 follow the same pattern with their own page.
			if (!PopupPlacement.isPageOutOfView(this.pdfView, MarkupHolder.state.selectedPage)) {
				RectF rect = EditStateHolder.instance.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				EditStateHolder.instance.clearSelection();
			}
			return;
		case 3:
			if (!PopupPlacement.isPageOutOfView(this.pdfView, AnnotStateHolder.state.page)) {
				RectF rect = EditStateHolder.instance.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				EditStateHolder.instance.clearSelection();
			}
			return;
		case 4:
			if (!PopupPlacement.isPageOutOfView(this.pdfView, RenderStateHolder.instance.pageIndex)) {
				RectF rect = EditStateHolder.instance.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				EditStateHolder.instance.clearSelection();
			}
			return;
		case 5: {
			PDFView pdfView = this.pdfView;
			MarkPenTool markPenTool = InkDrawHolder.instance;
			// Mode 5 takes both the page and the rectangle from the ink tool, yet an out-of-view
			// page clears the edit state's selection.
			if (!PopupPlacement.isPageOutOfView(pdfView, markPenTool.pageIndex)) {
				RectF rect = markPenTool.getBounds();
				showAt(this.pdfView, rect, false);
			} else {
				EditStateHolder.instance.clearSelection();
			}
			return;
		}
		case 6: {
			PDFView pdfView = this.pdfView;
			AnnotationManager annotationManager = EditStateHolder.instance;
			if (!PopupPlacement.isPageOutOfView(pdfView, annotationManager.getCurrentPage())) {
				RectF rect = annotationManager.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				annotationManager.clearSelection();
			}
			return;
		}
		default: {
			PDFView pdfView = this.pdfView;
			AnnotationManager annotationManager = EditStateHolder.instance;
			if (!PopupPlacement.isPageOutOfView(pdfView, annotationManager.getCurrentPage())) {
				RectF rect = annotationManager.getSelectionBounds(this.pdfView);
				showAt(this.pdfView, rect, false);
			} else {
				annotationManager.clearSelection();
			}
		}
		}
	}

	/**
	 * Every mode runs the same steps. A null view or rectangle returns before any field or handler
	 * changes. Otherwise the view is stored, the rectangle normalized, and this popup registered
	 * so later page events reach toggle. show true calls showPopup; false calls updatePopup, which
	 * toggle always uses. Example: showAt(view, rect, true) on a new popup sets pdfView, so
	 * onClick can then queue actions.
	 */
	public final void showAt(PDFView pdfView, RectF rect, boolean show) {
		switch (mode) {
		case 0:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			// onClick undoes this registration by setting the handler back to null.
			pdfView.pageEventHolder.toggleHandler = this;
			PopupWindow window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 1:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 2:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 3:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 4:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 5:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		case 6:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
			return;
		default:
			if (pdfView == null || rect == null) {
				return;
			}
			this.pdfView = pdfView;
			PdfUtils.normalizeRect(rect);
			pdfView.pageEventHolder.toggleHandler = this;
			window = popupWindow;
			if (show) {
				PopupPlacement.showPopup(window, pdfView, rect, offsetX, offsetY);
			} else {
				PopupPlacement.updatePopup(window, pdfView, rect, offsetX, offsetY);
			}
		}
	}

	/**
	 * Maps the clicked id to an action class chosen by mode, plus an index, and queues it with
	 * runAction; the action receives this popup. Every click, matched or not, then clears the
	 * toggleHandler and dismisses popupWindow, so ids with no branch only close the popup.
	 */
	@Override
	public final void onClick(View view) {
		switch (mode) {
		case 0: {
			int id = view.getId();
			// Clean queues PopupAction 0 (annotation removal over the range), prop queues
			// PopupAction 1 (text-tool update), and edit queues ProviderFactory 0.
			if (id == R.id.tv_clean) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PopupAction(this, 0));
				}
			} else if (id == R.id.tv_prop) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PopupAction(this, 1));
				}
			} else if (id == R.id.tv_edit) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new ProviderFactory(0));
				}
			}
			// Unregistering means later page events no longer reach toggle, so they cannot move a
			// dismissed window.
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			// Dismissal happens even when pdfView is null; only queuing and unregistering depend
			// on the view.
			this.popupWindow.dismiss();
			break;
		}

		case 1: {
			int id = view.getId();
			// tv_copy only closes the popup
			if (id != R.id.tv_copy) {
				// Indices follow the button: clean 0, color 1, note 2, translate 3, each passed to
				// ColorMenuAction.
				if (id == R.id.tv_clean) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new ColorMenuAction(this, 0));
					}
				} else if (id == R.id.tv_color) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new ColorMenuAction(this, 1));
					}
				} else if (id == R.id.tv_note) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new ColorMenuAction(this, 2));
					}
				} else if (id == R.id.tv_translate) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new ColorMenuAction(this, 3));
					}
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		case 2: {
			int id = view.getId();
			// Same copy exemption as mode 1; mode 2 has no translate branch, so that id only
			// closes the popup.
			if (id != R.id.tv_copy) {
				if (id == R.id.tv_clean) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new AreaHighlightTask(this, 0));
					}
				} else if (id == R.id.tv_color) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new AreaHighlightTask(this, 1));
					}
				} else if (id == R.id.tv_note) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new AreaHighlightTask(this, 2));
					}
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		case 3: {
			int id = view.getId();
			if (id != R.id.tv_copy) {
				// Example: a translate click in mode 3 queues HighlightSelectionTask(this, 3).
				if (id == R.id.tv_clean) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new HighlightSelectionTask(this, 0));
					}
				} else if (id == R.id.tv_color) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new HighlightSelectionTask(this, 1));
					}
				} else if (id == R.id.tv_note) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new HighlightSelectionTask(this, 2));
					}
				} else if (id == R.id.tv_translate) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new HighlightSelectionTask(this, 3));
					}
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		case 4: {
			int id = view.getId();
			// Mode 4 has no copy check; only clean (0) and note (1) queue ActionRunnable, and
			// every other id just closes the popup.
			if (id == R.id.tv_clean) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new ActionRunnable(this, 0));
				}
			} else if (id == R.id.tv_note) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new ActionRunnable(this, 1));
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		case 5: {
			int id = view.getId();
			// Clean, note and prop map to PropClickAction 0, 1 and 2.
			if (id == R.id.tv_clean) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropClickAction(this, 0));
				}
			} else if (id == R.id.tv_note) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropClickAction(this, 1));
				}
			} else if (id == R.id.tv_prop) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropClickAction(this, 2));
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		case 6: {
			int id = view.getId();
			// Same ids and indices as mode 5, passed to PropAltClickAction.
			if (id == R.id.tv_clean) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropAltClickAction(this, 0));
				}
			} else if (id == R.id.tv_note) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropAltClickAction(this, 1));
				}
			} else if (id == R.id.tv_prop) {
				if (this.pdfView != null) {
					this.pdfView.runAction(new PropAltClickAction(this, 2));
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
			break;
		}

		default: {
			int id = view.getId();
			// The default mode uses mode 3's mapping with SelectionTask, including translate as
			// index 3.
			if (id != R.id.tv_copy) {
				if (id == R.id.tv_clean) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new SelectionTask(this, 0));
					}
				} else if (id == R.id.tv_color) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new SelectionTask(this, 1));
					}
				} else if (id == R.id.tv_note) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new SelectionTask(this, 2));
					}
				} else if (id == R.id.tv_translate) {
					if (this.pdfView != null) {
						this.pdfView.runAction(new SelectionTask(this, 3));
					}
				}
			}
			if (this.pdfView != null) {
				this.pdfView.pageEventHolder.toggleHandler = null;
			}
			this.popupWindow.dismiss();
		}
		}
	}
}
