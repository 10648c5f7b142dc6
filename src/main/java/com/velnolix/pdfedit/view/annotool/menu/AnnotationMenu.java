/*
 * A horizontal, snapping toolbar of PDF annotation tools, laid out as a two-level tree in a
 * RecyclerView. The constructor builds eight root tool nodes, each with exactly one property
 * child, and hands them to an AnnotationAdapter. As an AnnotationModeObserver, onModeChanged
 * reloads the stored color of the tool that became active and rebuilds the adapter rows.
 * resetAnnotationMode collapses every row and switches the viewer to AnnotationTool.none, but only
 * after setPdfView has supplied a viewer. The redo/undo button posts a RedoUndoTask to
 * BackgroundThread.
 */
package com.velnolix.pdfedit.view.annotool.menu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.font.charset.AnnotationDefaults;
import app.font.charset.AnnotationTool;
import app.font.charset.PdfUtils;
import app.font.model.PageSlot;
import app.annotation.ui.AnnotationPropLayout;
import app.annotation.ui.AnnotationTypeLayout;
import app.pdf.load.BackgroundThread;
import app.util3.Logger2;

import listener.AnnotationModeChangeListener;

import treelist.AdapterCallback;
import pdf.annotation.list.AnnotationAdapter;
import treelist.AnnotationItemType;
import pdf.annotation.list.AnnotationModeObserver;
import pdf.annotation.list.FadeSlideItemAnimator;
import treelist.RedoUndoTask;
import pdf.annotation.list.TreeNode;

import binder.TypeItemBinder;
import binder.PropItemBinder;

public class AnnotationMenu extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, AnnotationModeObserver {

    /**
     * Stays null until setPdfView is called, so resetAnnotationMode checks it before touching the
     * viewer.
     */
    public PDFView pdfView;
    /**
     * Passed as defStyleAttr by the two-argument constructor; 0 means no default style attribute
     * is applied.
     */
    public static final int DEFAULT_STYLE = 0;
    /**
     * Root tool nodes in display order. onModeChanged depends on the rule the constructor sets up:
     * each entry's content is an AnnotationTypeLayout, and its first child holds an
     * AnnotationPropLayout.
     */
    public final ArrayList<TreeNode> items = new ArrayList<>();
    /**
     * Only stored by its setter; nothing shown in this class calls it.
     */
    public AnnotationModeChangeListener annotationModeListener;
    public final ImageView redoUndoView;
    public final AnnotationAdapter adapter;
    public final Context context;

    /**
     * 收起所有展开的项，并把注释模式重置为 none
     */
    public final void resetAnnotationMode() {
        // adapter is final and assigned in the constructor. The check only guards a call that
        // arrives before construction has finished.
        if (this.adapter != null) {
            this.adapter.collapseAll();

            // Roots are the nodes with no parent. Only roots still flagged isExpand after
            // collapseAll are collapsed again, one by one, through setExpanded.
            ArrayList<TreeNode> rootList = new ArrayList<>();
            for (TreeNode t : this.adapter.items) {
                if (t.parent == null) {
                    rootList.add(t);
                }
            }

            for (TreeNode root : rootList) {
                if (root.isExpand) {
                    this.adapter.setExpanded(root, false);
                }
            }
            // Redraws the whole list, because collapsing changes which rows exist.
            this.adapter.notifyDataSetChanged();
        }
        // Without a viewer, the rows still collapse but the annotation mode is left unchanged.
        if (this.pdfView != null) {
            pdfView.setAnnotationMode(AnnotationTool.none);
        }
    }

    public AnnotationMenu(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public AnnotationMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes this RelativeLayout the parent, so findViewById
        // on the returned view finds the button and list below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_annotate_menu, this, true);
        //高亮
        int color0 = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellow, AnnotationTool.Highlight.name());
        // Slot arguments are the tool, its color, and two drawables. The color comes from
        // PdfUtils.getAnnotationColor, keyed by the tool's enum name with a built-in default.
        // onModeChanged later repeats the same lookup to refresh it.
        PageSlot type0 = new PageSlot(AnnotationTool.Highlight, color0, R.drawable.annotation_tool_highlight_src, R.drawable.annotation_tool_highlight_src);
        TreeNode node0 = new TreeNode(new AnnotationTypeLayout(type0));
        // The property child copies the parent's tool and color but uses the fill and border
        // thumbnail drawables. This gives the expanded row the same starting color as its tool
        // icon.
        PageSlot type_prop0 = new PageSlot(AnnotationTool.Highlight, color0, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        node0.addChild(new TreeNode(new AnnotationPropLayout(type_prop0)));
        //下划线
        int color1 = PdfUtils.getAnnotationColor(AnnotationDefaults.colorGreen, AnnotationTool.underline.name());
        PageSlot type1 = new PageSlot(AnnotationTool.underline, color1, R.drawable.annotation_tool_underline_src, R.drawable.annotation_tool_underline_src);
        TreeNode node1 = new TreeNode(new AnnotationTypeLayout(type1));
        PageSlot type_prop1 = new PageSlot(AnnotationTool.underline, color1, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        node1.addChild(new TreeNode(new AnnotationPropLayout(type_prop1)));
        //删除线
        int color2 = PdfUtils.getAnnotationColor(AnnotationDefaults.colorRed, AnnotationTool.strikeout.name());
        PageSlot type2 = new PageSlot(AnnotationTool.strikeout, color2, R.drawable.annotation_tool_strikeout_src, R.drawable.annotation_tool_strikeout_src);
        TreeNode node2 = new TreeNode(new AnnotationTypeLayout(type2));
        PageSlot type_prop2 = new PageSlot(AnnotationTool.strikeout, color2, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        node2.addChild(new TreeNode(new AnnotationPropLayout(type_prop2)));

        int color3 = PdfUtils.getAnnotationColor(AnnotationDefaults.colorOrange, AnnotationTool.note.name());
        PageSlot type3 = new PageSlot(AnnotationTool.note, color3, R.drawable.annotation_tool_note_src, R.drawable.annotation_tool_note_src);
        TreeNode node3 = new TreeNode(new AnnotationTypeLayout(type3));
        PageSlot type_prop3 = new PageSlot(AnnotationTool.note, color3, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        node3.addChild(new TreeNode(new AnnotationPropLayout(type_prop3)));

        int colorInk = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowPen, AnnotationTool.pencil.name());
        PageSlot type_ink = new PageSlot(AnnotationTool.pencil, colorInk, R.drawable.annotation_tool_pencil_src, R.drawable.annotation_tool_pencil_src);
        TreeNode nodeInk = new TreeNode(new AnnotationTypeLayout(type_ink));
        PageSlot type_prop_ink = new PageSlot(AnnotationTool.pencil, colorInk, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        nodeInk.addChild(new TreeNode(new AnnotationPropLayout(type_prop_ink)));

        int colorSquare = PdfUtils.getAnnotationColor(AnnotationDefaults.colorYellowNote, AnnotationTool.markerPen.name());
        PageSlot type_square = new PageSlot(AnnotationTool.markerPen, colorSquare, R.drawable.annotation_tool_markerpen_src, R.drawable.annotation_tool_markerpen_src);
        TreeNode nodeSquare = new TreeNode(new AnnotationTypeLayout(type_square));
        PageSlot type_prop_square = new PageSlot(AnnotationTool.markerPen, colorSquare, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        nodeSquare.addChild(new TreeNode(new AnnotationPropLayout(type_prop_square)));
        int colorText = PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, AnnotationTool.text.name());
        PageSlot type_text = new PageSlot(AnnotationTool.text, colorText, R.drawable.tab_text_src, R.drawable.tab_text_src);
        TreeNode nodeText = new TreeNode(new AnnotationTypeLayout(type_text));
        PageSlot type_prop_text = new PageSlot(AnnotationTool.text, colorText, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        nodeText.addChild(new TreeNode(new AnnotationPropLayout(type_prop_text)));

        int colorEraser = PdfUtils.getAnnotationColor(AnnotationDefaults.colorGray, AnnotationTool.eraser.name());
        PageSlot type_eraser = new PageSlot(AnnotationTool.eraser, colorEraser, R.drawable.annotation_tool_eraser, R.drawable.annotation_tool_eraser);
        TreeNode nodeEraser = new TreeNode(new AnnotationTypeLayout(type_eraser));
        PageSlot type_prop_eraser = new PageSlot(AnnotationTool.eraser, colorEraser, R.drawable.thumbnail_custom_fill_color_bg, R.drawable.thumbnail_custom_border_color_bg);
        nodeEraser.addChild(new TreeNode(new AnnotationPropLayout(type_prop_eraser)));

        // The insertion order sets the on-screen order, which differs from the build order above:
        // note and text come after eraser.
        items.add(node0);
        items.add(node1);
        items.add(node2);
        items.add(nodeInk);
        items.add(nodeSquare);
        items.add(nodeEraser);
        items.add(node3);
        items.add(nodeText);

        // Tapping this button is handled by onClick. setSelect tints it.
        redoUndoView = view.findViewById(R.id.redo_undo_annotation);
        redoUndoView.setOnClickListener(this);

        final RecyclerView recyclerView = view.findViewById(R.id.rl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The snap helper makes a fling settle with one item aligned in the horizontal strip.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView); //设置滑动效果
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new FadeSlideItemAnimator());
        // Two item binders, one for tool rows and one for property rows, let the adapter inflate
        // both levels of the tree.
        List<AnnotationItemType> typeList = Arrays.asList(new TypeItemBinder(), new PropItemBinder());
        this.adapter = new AnnotationAdapter(items, typeList);
        // The callback gets this menu and the RecyclerView, so adapter events can reach back into
        // both.
        this.adapter.callback = new AdapterCallback(this, recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * 切换模式的时候更新颜色
     *
     * @param newMode 新的模式
     */
    @Override
    public final void onModeChanged(AnnotationTool newMode) {
        // Each tool appears once in items, so at most one root matches newMode. A mode with no
        // root, such as none, changes nothing.
        for (TreeNode item : this.items) {
            PageSlot page = ((AnnotationTypeLayout) item.content).item;
            if (newMode == page.page) {
                //更新内部选中
                TreeNode node = (TreeNode) item.childList.get(0);
                AnnotationPropLayout content = (AnnotationPropLayout) node.content;
                // colorYellow is the fallback, so Highlight, which has no case below, gets the
                // same default it received in the constructor.
                int color = AnnotationDefaults.colorYellow;
                switch (page.page) {
                    case markerPen: {
                        color = AnnotationDefaults.colorYellowNote;
                        break;
                    }
                    case note: {
                        color = AnnotationDefaults.colorOrange;
                        break;
                    }
                    case pencil: {
                        color = AnnotationDefaults.colorYellowPen;
                        break;
                    }
                    case eraser: {
                        color = AnnotationDefaults.colorGray;
                        break;
                    }
                    case strikeout: {
                        color = AnnotationDefaults.colorRed;
                        break;
                    }
                    case underline: {
                        color = AnnotationDefaults.colorGreen;
                        break;
                    }
                    case text: {
                        color = AnnotationDefaults.colorBlue;
                        break;
                    }
                }
                // The lookup is repeated so the slot picks up whatever color is stored under the
                // tool's name. For example, strikeout uses the default colorRed and the key
                // "strikeout", exactly as at construction.
                page.index = PdfUtils.getAnnotationColor(color, newMode.name());
                // Both slots are given the same color so the tool icon and its property row stay
                // in step.
                content.item.index = page.index;
                if (this.adapter != null) {
                    // The visible rows are rebuilt from the roots, and the full redraw makes the
                    // new colors appear.
                    this.adapter.items.clear();
                    this.adapter.setItems(this.items);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public PDFView getPdfView() {
        return pdfView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.redo_undo_annotation) {
            // Only the redo/undo button is handled. The task runs on BackgroundThread rather than
            // on the UI thread that delivered the click.
            BackgroundThread.post(new RedoUndoTask(this, 0));
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        Logger2.log("长按了");
        // Returning false leaves the long press unconsumed, so Android may still deliver the
        // normal click afterwards.
        return false;
    }

    public void setAnnotationModeChangeListener(final AnnotationModeChangeListener listener) {
        this.annotationModeListener = listener;
    }

    public void setPdfView(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    public void setSelect(ColorStateList color) {
        if (null == this.redoUndoView) {
            return;
        }
        // A ColorStateList lets the icon tint follow the view's state, such as pressed or enabled.
        this.redoUndoView.setImageTintList(color);
    }
}
